/* Stand-in for the scripting API's Magic. */
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public final class Magic
{
    public static boolean canCast(SpellBook.Standard spell)
    {
        return Skills.getLevel(Skill.MAGIC) >= spell.getLevel();
    }

    public static boolean isAutoCasting()
    {
        return Static.getClient().autoCasting;
    }
}
