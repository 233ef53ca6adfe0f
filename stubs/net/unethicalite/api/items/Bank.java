/* Stand-in for the scripting API's Bank: the bank of the stand-in world. */
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public final class Bank
{
    public static boolean isOpen()
    {
        return Static.getClient().bankOpen;
    }

    public static boolean open()
    {
        Static.getClient().record("open bank");
        return isOpen();
    }

    public static void depositInventory()
    {
        Client client = Static.getClient();
        client.record("deposit inventory");
        client.bank.addAll(client.inventory);
        client.inventory.clear();
    }
}
