/* Stand-in for the scripting API's Skills: the levels of the stand-in world. */
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class Skills
{
    public static int getLevel(Skill skill)
    {
        return Static.getClient().levels.getOrDefault(skill, 1);
    }
}
