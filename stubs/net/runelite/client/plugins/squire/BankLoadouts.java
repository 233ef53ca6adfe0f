/*
 * Stand-in for the client's bank loadouts: withdraw moves each id that the inventory lacks from
 * the stand-in bank into it, recording each withdrawal.
 */
package net.runelite.client.plugins.squire;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public final class BankLoadouts
{
    // Completes true when every id of the loadout is held, false when the bank lacks one.
    public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean flag)
    {
        Client client = Static.getClient();
        Map<Integer, Integer> wanted = new HashMap<>();
        for (int id : loadout.getInventorySetup().getIds())
        {
            if (id == -1 || Inventory.getCount(id) >= wanted.merge(id, 1, Integer::sum))
            {
                continue;
            }
            Item item = client.bank.stream().filter(i -> i.getId() == id).findFirst().orElse(null);
            if (item == null)
            {
                return CompletableFuture.completedFuture(false);
            }
            client.bank.remove(item);
            client.inventory.add(item);
            client.record("withdraw " + item.getName());
        }
        return CompletableFuture.completedFuture(true);
    }
}
