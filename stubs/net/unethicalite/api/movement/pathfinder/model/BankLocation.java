/* Stand-in for the scripting API's BankLocation: a few banks and their locations. */
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation
{
    CANIFIS_BANK(new WorldPoint(3512, 3480, 0)),
    FEROX_ENCLAVE_BANK(new WorldPoint(3130, 3631, 0)),
    CASTLE_WARS_BANK(new WorldPoint(2443, 3083, 0));

    private final WorldPoint location;

    BankLocation(WorldPoint location)
    {
        this.location = location;
    }

    public static BankLocation getNearestCommon()
    {
        WorldPoint here = Players.getLocal().getWorldLocation();
        return Arrays.stream(values()).min(Comparator.comparingInt(b -> b.location.distanceTo(here))).orElseThrow();
    }
}
