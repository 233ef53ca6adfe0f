/* Stand-in for the host client's LootReceived event: the items received. */
package net.runelite.client.plugins.loottracker;

import java.util.List;

import net.runelite.api.Item;

public class LootReceived
{
    private final List<Item> items;

    public LootReceived(List<Item> items)
    {
        this.items = items;
    }

    public List<Item> getItems()
    {
        return items;
    }
}
