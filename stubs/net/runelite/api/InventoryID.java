/* Stand-in for the host client's InventoryID. */
package net.runelite.api;

public enum InventoryID
{
    INVENTORY(93);

    private final int id;

    InventoryID(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
}
