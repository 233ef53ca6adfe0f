/* Stand-in for the scripting API's Players: the local player of the stand-in world. */
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Entity;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players
{
    public static Player getLocal()
    {
        return Static.getClient().getLocalPlayer();
    }

    // The entity that passes the filter nearest to the local player.
    static <T extends Entity> T nearest(List<T> entities, Predicate<? super T> filter)
    {
        return entities.stream().filter(filter)
                .min(Comparator.comparingInt(e -> e.distanceTo(getLocal().getWorldLocation())))
                .orElse(null);
    }
}
