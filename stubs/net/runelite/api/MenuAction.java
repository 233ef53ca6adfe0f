/* Stand-in for the host client's MenuAction. */
package net.runelite.api;

public enum MenuAction
{
    CC_OP(57);

    private final int id;

    MenuAction(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
}
