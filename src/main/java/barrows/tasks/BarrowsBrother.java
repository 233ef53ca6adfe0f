/*
 * Lists the six brothers, each with an NPC name, a varbit, a combat level and a surface mound
 * position. The tests mark a brother killed by setting his varbit to 1. EnterCryptTask walks to
 * and digs at getLocation. isBrother matches a live actor against the six names.
 */
package barrows.tasks;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

public enum BarrowsBrother
{
    AHRIM("Ahrim the Blighted", 457, 98, new WorldPoint(3566, 3289, 0)),
    DHAROK("Dharok the Wretched", 458, 115, new WorldPoint(3575, 3298, 0)),
    GUTHAN("Guthan the Infested", 459, 115, new WorldPoint(3577, 3283, 0)),
    KARIL("Karil the Tainted", 460, 98, new WorldPoint(3566, 3275, 0)),
    TORAG("Torag the Corrupted", 461, 115, new WorldPoint(3553, 3283, 0)),
    VERAC("Verac the Defiled", 462, 115, new WorldPoint(3557, 3298, 0));

    private final String npcName;
    private final int varbit;
    private final int combatLevel;
    private final WorldPoint location;

    BarrowsBrother(String npcName, int varbit, int combatLevel, WorldPoint location)
    {
        this.npcName = npcName;
        this.varbit = varbit;
        this.combatLevel = combatLevel;
        this.location = location;
    }

    public String getName()
    {
        return npcName;
    }

    public int getVarbit()
    {
        return varbit;
    }

    // A brother kill adds his combat level and 2 to the reward potential.
    public int getPotentialValue()
    {
        // Dharok at 115 gives 117 and Ahrim at 98 gives 100.
        return combatLevel + 2;
    }

    // The brother's mound on the surface.
    public WorldPoint getLocation()
    {
        return location;
    }

    public static boolean isBrother(Actor actor)
    {
        // A Player whose name equals a brother's name is rejected here, before any name check, as
        // the test with a Player named "Karil the Tainted" shows.
        if (!(actor instanceof NPC))
        {
            return false;
        }
        // This is an exact, case-sensitive match against each of the six names in turn. An actor
        // whose name is null matches none, since String.equals(null) is false.
        for (BarrowsBrother brother : values())
        {
            if (brother.npcName.equals(actor.getName()))
            {
                return true;
            }
        }
        return false;
    }
}
