/* Stand-in for the client's equipment setup: an item id per slot, -1 when empty. */
package net.runelite.client.plugins.squire.equipment;

import java.util.EnumMap;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;

public class EquipmentSetup
{
    private final Map<EquipmentInventorySlot, Integer> items = new EnumMap<>(EquipmentInventorySlot.class);

    public EquipmentSetup(Map<EquipmentInventorySlot, Integer> items)
    {
        this.items.putAll(items);
    }

    public int get(EquipmentInventorySlot slot)
    {
        return items.getOrDefault(slot, -1);
    }

    public int[] getIds()
    {
        EquipmentInventorySlot[] slots = EquipmentInventorySlot.values();
        int[] ids = new int[slots.length];
        for (int i = 0; i < slots.length; i++)
        {
            ids[i] = get(slots[i]);
        }
        return ids;
    }
}
