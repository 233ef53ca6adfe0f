package barrows.tasks;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;

public final class NpcFilters
{
    // The NPC is interacting with the local player.
    public static boolean isTarget(NPC npc)
    {
        return npc.getInteracting() == Players.getLocal();
    }
}
