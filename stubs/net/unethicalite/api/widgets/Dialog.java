/* Stand-in for the scripting API's Dialog. */
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

public final class Dialog
{
    public static boolean isOpen()
    {
        return Static.getClient().dialogOpen;
    }

    public static void invokeDialog(DialogOption... options)
    {
        Static.getClient().record("dialog " + Arrays.toString(options));
    }
}
