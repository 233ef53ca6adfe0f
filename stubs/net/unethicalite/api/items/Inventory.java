/* Stand-in for the scripting API's Inventory: the 28 slots of the stand-in world. */
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory
{
    private static List<Item> items()
    {
        return Static.getClient().inventory;
    }

    public static Item getFirst(Predicate<Item> filter)
    {
        return items().stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids)
    {
        return getFirst(i -> contains(ids, i.getId()));
    }

    public static int getCount(int id)
    {
        return (int) items().stream().filter(i -> i.getId() == id).count();
    }

    public static boolean contains(Predicate<Item> filter)
    {
        return getFirst(filter) != null;
    }

    public static boolean isFull()
    {
        return getFreeSlots() == 0;
    }

    public static int getFreeSlots()
    {
        return 28 - items().size();
    }

    public static void dropAll(Predicate<Item> filter)
    {
        for (Item item : new ArrayList<>(items()))
        {
            if (filter.test(item))
            {
                Static.getClient().record("drop " + item.getName());
                items().remove(item);
            }
        }
    }

    static boolean contains(int[] ids, int id)
    {
        for (int candidate : ids)
        {
            if (candidate == id)
            {
                return true;
            }
        }
        return false;
    }
}
