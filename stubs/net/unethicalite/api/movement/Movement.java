/* Stand-in for the scripting API's Movement: run state of the stand-in world, recorded walks. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public final class Movement
{
    public static boolean shouldWalk()
    {
        return !Players.getLocal().isMoving();
    }

    public static void walkTo(WorldPoint point)
    {
        Static.getClient().record("walk to " + point);
    }

    public static void walkTo(BankLocation bank)
    {
        Static.getClient().record("walk to " + bank);
    }

    public static boolean isRunEnabled()
    {
        return Static.getClient().runEnabled;
    }

    public static int getRunEnergy()
    {
        return Static.getClient().runEnergy;
    }

    public static void toggleRun()
    {
        Static.getClient().record("toggle run");
    }
}
