/*
 * Stand-in for the host client's scene entities: a plain object with a name, actions, a location
 * and a reachable flag; interact(...) records the action with the entity's name.
 */
package net.runelite.api;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Entity
{
    public String name;
    public WorldPoint location;
    public List<String> actions;
    public boolean reachable = true;

    protected Entity(String name, WorldPoint location, String... actions)
    {
        this.name = name;
        this.location = location;
        this.actions = List.of(actions);
    }

    public String getName()
    {
        return name;
    }

    public WorldPoint getWorldLocation()
    {
        return location;
    }

    public int distanceTo(WorldPoint point)
    {
        return location.distanceTo(point);
    }

    // A null or empty action matches nothing.
    public boolean hasAction(String... wanted)
    {
        for (String action : wanted)
        {
            if (action != null && !action.isEmpty() && actions.contains(action))
            {
                return true;
            }
        }
        return false;
    }

    public void interact(String... action)
    {
        Static.getClient().record(name + ": " + String.join(" / ", action));
    }
}
