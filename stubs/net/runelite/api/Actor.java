/* Stand-in for the host client's Actor: a plain entity with the actor it interacts with. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public abstract class Actor extends Entity
{
    public Actor interacting;

    protected Actor(String name, WorldPoint location)
    {
        super(name, location);
    }

    public Actor getInteracting()
    {
        return interacting;
    }
}
