/* Stand-in for the client's log: prints each line with its level. */
package gg.normetro.client.util;

public final class Log
{
    public static void info(String message)
    {
        System.out.println("[INFO] " + message);
    }

    public static void error(String message)
    {
        System.out.println("[ERROR] " + message);
    }
}
