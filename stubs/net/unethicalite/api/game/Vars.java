/* Stand-in for the scripting API's Vars. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Vars
{
    public static int getBit(int id)
    {
        return Static.getClient().getVarbitValue(id);
    }
}
