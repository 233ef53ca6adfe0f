/* Stand-in for the host client's WidgetClosed event. */
package net.runelite.api.events;

public class WidgetClosed
{
    private final int groupId;

    public WidgetClosed(int groupId)
    {
        this.groupId = groupId;
    }

    public int getGroupId()
    {
        return groupId;
    }
}
