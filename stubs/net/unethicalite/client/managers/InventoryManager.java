/* Stand-in for the scripting API's InventoryManager: the inventory container while logged in. */
package net.unethicalite.client.managers;

import java.util.List;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class InventoryManager
{
    public static Map<Integer, List<Item>> getCachedContainers()
    {
        Client client = Static.getClient();
        if (client.getGameState() != GameState.LOGGED_IN)
        {
            return Map.of();
        }
        return Map.of(InventoryID.INVENTORY.getId(), client.inventory);
    }
}
