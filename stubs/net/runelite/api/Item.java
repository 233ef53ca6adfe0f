/* Stand-in for the host client's Item: a plain item with its id, name and actions. */
package net.runelite.api;

public class Item extends Entity
{
    public int id;

    public Item(int id, String name, String... actions)
    {
        super(name, null, actions);
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
}
