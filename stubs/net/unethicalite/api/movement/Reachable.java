/* Stand-in for the scripting API's Reachable: the entity's reachable flag. */
package net.unethicalite.api.movement;

import net.runelite.api.Entity;

public final class Reachable
{
    public static boolean isInteractable(Entity entity)
    {
        return entity.reachable;
    }
}
