/* Stand-in for the scripting API's TileObjects: the objects of the stand-in world. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public final class TileObjects
{
    // A null or empty name finds nothing.
    public static TileObject getNearest(String... names)
    {
        return getNearest(o -> o.getName() != null && !o.getName().isEmpty()
                && Arrays.asList(names).contains(o.getName()));
    }

    public static TileObject getNearest(Predicate<TileObject> filter)
    {
        return Players.nearest(Static.getClient().objects, filter);
    }
}
