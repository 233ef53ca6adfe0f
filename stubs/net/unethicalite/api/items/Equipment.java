/* Stand-in for the scripting API's Equipment: the equipped item ids of the stand-in world. */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Equipment
{
    // Whether any of the ids is equipped.
    public static boolean contains(int... ids)
    {
        return Static.getClient().equipment.stream().anyMatch(id -> Inventory.contains(ids, id));
    }
}
