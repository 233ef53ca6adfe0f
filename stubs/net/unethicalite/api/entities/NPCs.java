/* Stand-in for the scripting API's NPCs: the NPCs of the stand-in world. */
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs
{
    public static List<NPC> getAll(Predicate<NPC> filter)
    {
        return Static.getClient().npcs.stream().filter(filter).collect(Collectors.toList());
    }

    public static NPC getNearest(Predicate<NPC> filter)
    {
        return Players.nearest(Static.getClient().npcs, filter);
    }
}
