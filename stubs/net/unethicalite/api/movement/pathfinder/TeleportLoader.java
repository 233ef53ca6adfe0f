/* Stand-in for the scripting API's TeleportLoader: entering the house is recorded. */
package net.unethicalite.api.movement.pathfinder;

import net.unethicalite.client.Static;

public final class TeleportLoader
{
    public static void enterHouse()
    {
        Static.getClient().record("enter house");
    }
}
