/* Stand-in for the scripting API's Combat: special attack and health of the stand-in world. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Combat
{
    public static int getSpecEnergy()
    {
        return Static.getClient().specEnergy;
    }

    public static boolean isSpecEnabled()
    {
        return Static.getClient().specEnabled;
    }

    public static int getCurrentHealth()
    {
        return Static.getClient().hitpoints;
    }

    public static void toggleSpec()
    {
        Static.getClient().record("toggle spec");
    }
}
