/* Stand-in for the host client's NPC: a plain actor with a dead flag and a health ratio. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
    public boolean dead;
    public int healthRatio;

    public NPC(String name, WorldPoint location)
    {
        super(name, location);
    }

    public boolean isDead()
    {
        return dead;
    }

    public int getHealthRatio()
    {
        return healthRatio;
    }
}
