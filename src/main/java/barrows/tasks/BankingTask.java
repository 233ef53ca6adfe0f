/*
 * Checks whether the selected bank loadout's items are all in the inventory and, while at a bank,
 * withdraws that loadout. performTask is meant to be called repeatedly, and each call advances at
 * most one step: open the bank, deposit a full inventory, start the withdrawal, or check on it.
 * withdrawFuture carries the pending withdrawal from one call to the next. needsBanking counts the
 * loadout's required items and compares them with the inventory.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Banking", priority = 1337, blocking = true)
public class BankingTask extends BankCheckTask {

    /**
     * Resolved once, when the class loads; since both helpers return null on any exception, a
     * failed decryption leaves a null entry here.
     */
    private static final String[] STRINGS = {
            decryptDes("", ""),
            decryptDes("", ""),
            decryptBlowfish("", "")
    };

    /**
     * Pending withdrawal shared across performTask calls, where null means none has been started.
     * It is cleared only on the true result, so after a false result the finished future stays
     * set.
     */
    private CompletableFuture<Boolean> withdrawFuture = null;

    @Inject
    public BankingTask(SquireBarrows barrows, SquireBarrowsConfig config) {
        super(barrows, config);
    }

    /**
     * Returns true as soon as any item id of the config-selected loadout is held fewer times than
     * it appears in the setup; with no selected loadout it returns false.
     */
    protected boolean needsBanking() {
        final BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);

        if (loadout == null) {
            return false;
        }

        final InventorySetup inventorySetup = loadout.getInventorySetup();
        // An id's required count is the number of times it occurs in getIds, so an id listed three
        // times needs three of that item.
        final Map<Integer, Integer> requiredQuantities = new HashMap<>();

        for (final int key : inventorySetup.getIds()) {
            final int requiredQty = requiredQuantities.getOrDefault(key, 0);
            requiredQuantities.put(key, requiredQty + 1);
        }

        for (final int key : requiredQuantities.keySet()) {
            // Entries with id -1 are skipped, so they never require anything.
            if (key == -1) {
                continue;
            }

            final int qty = requiredQuantities.get(key);

            // The shortfall is recomputed for the log message; for example, 3 required and 1 held
            // logs "missing 2".
            if (Inventory.getCount(key) < qty) {
                Log.info("Need to bank, we're missing " + (qty - Inventory.getCount(key)) + " "
                        + Static.getClient().getItemDefinition(key).getName());
                return true;
            }
        }

        return false;
    }

    // Decrypts a Base64 DES string, keyed by the first 8 bytes of the key's digest
    private static String decryptDes(String data, String keyText) {
        Cipher cipher;

        try {
            final SecretKeySpec key = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            // Giving only "DES", with no mode or padding, uses the provider's default
            // transformation.
            cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            // Any failure, such as bad Base64, a wrong key or bad padding, prints the trace and
            // returns null instead of throwing.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean performTask() {
        // The loadout here comes from gearLoadouts rather than from config; if none is set, the
        // task logs and returns false without touching the bank.
        BankLoadout selectedLoadout = gearLoadouts.getBankLoadout();
        if (selectedLoadout == null) {
            Log.error(STRINGS[0]);
            return false;
        }

        // Open bank
        if (!Bank.isOpen()) {
            // Opening the bank uses up this call, and the remaining steps wait for a later call
            // made while the bank is open.
            return Bank.open();
        }

        // A full inventory is emptied before the need check so that withdrawn items have room.
        if (Inventory.isFull()) {
            Bank.depositInventory();
        }

        // Check if needs to withdraw
        if (!needsBanking()) {
            barrows.setActive(false);
            return false;
        }

        // The withdrawal is started only once, and later calls poll the same future instead of
        // restarting it.
        if (withdrawFuture == null) {
            withdrawFuture = BankLoadouts.withdraw(selectedLoadout, true);
        }

        if (withdrawFuture.isDone()) {
            // join does not wait here because isDone was already true; if the future completed
            // exceptionally, join throws CompletionException out of this method.
            if (withdrawFuture.join()) {
                Log.error(STRINGS[1]);
                barrows.setActive(false);
                withdrawFuture = null;
                return true;
            }
            Log.info(STRINGS[2]);
            // A false result stops the client and returns false.
            Squire.stop();
            return false;
        }
        // While the withdrawal is still pending, the task returns true so it keeps running.
        return true;
    }

    // Decrypts a Base64 Blowfish string, keyed by the key's digest
    private static String decryptBlowfish(String data, String keyText) {
        Cipher cipher;

        try {
            // The whole digest becomes the key, because Blowfish accepts variable key lengths.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(
                    keyText.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);

            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
