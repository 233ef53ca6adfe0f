/* Stand-in for the client's inventory setup: one item id per slot, -1 for an empty slot. */
package net.runelite.client.plugins.squire.inventory;

import java.util.Arrays;

public class InventorySetup
{
    private final int[] ids = new int[28];

    public InventorySetup(int... ids)
    {
        Arrays.fill(this.ids, -1);
        System.arraycopy(ids, 0, this.ids, 0, ids.length);
    }

    public int[] getIds()
    {
        return ids.clone();
    }
}
