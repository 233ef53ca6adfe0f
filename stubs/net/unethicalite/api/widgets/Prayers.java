/* Stand-in for the scripting API's Prayers: prayer of the stand-in world, recorded toggles. */
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public final class Prayers
{
    public static int getPoints()
    {
        return Static.getClient().prayerPoints;
    }

    public static boolean anyActive()
    {
        return !Static.getClient().activePrayers.isEmpty();
    }

    public static void disableAll()
    {
        Static.getClient().record("disable prayers");
    }

    public static void flick(List<Prayer> prayers)
    {
        Static.getClient().record("flick " + prayers);
    }
}
