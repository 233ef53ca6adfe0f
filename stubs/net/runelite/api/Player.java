/* Stand-in for the host client's Player: a plain actor with a moving flag. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
    public boolean moving;

    public Player(String name, WorldPoint location)
    {
        super(name, location);
    }

    public boolean isMoving()
    {
        return moving;
    }
}
