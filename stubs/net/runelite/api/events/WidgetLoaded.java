/* Stand-in for the host client's WidgetLoaded event. */
package net.runelite.api.events;

public class WidgetLoaded
{
    private final int groupId;

    public WidgetLoaded(int groupId)
    {
        this.groupId = groupId;
    }

    public int getGroupId()
    {
        return groupId;
    }
}
