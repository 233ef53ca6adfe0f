/* Stand-in for the scripting API's House. */
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class House
{
    public static boolean isInside()
    {
        return Static.getClient().insideHouse;
    }

    // Prayer or hitpoints below their level, or special or run energy below full.
    public static boolean isPoolDrinkUseful()
    {
        Client client = Static.getClient();
        return client.prayerPoints < Skills.getLevel(Skill.PRAYER) || client.hitpoints < Skills.getLevel(Skill.HITPOINTS)
                || client.specEnergy < 100 || client.runEnergy < 100;
    }

    public static boolean drinkFromPool()
    {
        Static.getClient().record("drink from pool");
        return true;
    }
}
