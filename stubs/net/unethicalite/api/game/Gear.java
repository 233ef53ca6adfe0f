/* Stand-in for the scripting API's Gear: equipped checks and recorded swaps. */
package net.unethicalite.api.game;

import java.util.Arrays;

import net.unethicalite.client.Static;

public final class Gear
{
    // Whether every id that is not -1 is equipped.
    public static boolean isEquipped(int[] ids)
    {
        return Arrays.stream(ids).allMatch(id -> id == -1 || Static.getClient().equipment.contains(id));
    }

    public static void swapTo(int[] ids)
    {
        Static.getClient().record("swap to " + Arrays.toString(ids));
    }
}
