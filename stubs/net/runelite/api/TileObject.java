/* Stand-in for the host client's TileObject: a plain scene object with its actions. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends Entity
{
    public TileObject(String name, WorldPoint location, String... actions)
    {
        super(name, location, actions);
    }
}
