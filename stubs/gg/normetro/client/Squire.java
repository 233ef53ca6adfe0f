/* Stand-in for the client's task framework: Squire.stop() stops the running plugin. */
package gg.normetro.client;

import gg.normetro.client.plugins.SquirePlugin;

public final class Squire
{
    private static SquirePlugin running;

    public static void setRunning(SquirePlugin plugin)
    {
        running = plugin;
    }

    public static void stop()
    {
        if (running != null)
        {
            running.shutDown();
            running = null;
        }
    }
}
