/* Stand-in for the scripting API's Widgets. */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public final class Widgets
{
    public static Widget get(int group, int child)
    {
        return Static.getClient().getWidget(group << 16 | child);
    }
}
