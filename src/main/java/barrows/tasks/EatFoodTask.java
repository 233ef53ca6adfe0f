/*
 * Eats one food item when the player is in the Barrows region and current health is at or below
 * the configured threshold. Food is the first inventory item offering the action STRINGS[1], and
 * it is used through the action STRINGS[0]. run returns true only when an interaction was issued.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 133337)
public class EatFoodTask extends Task {

    /**
     * Resolved once, when the class loads; the DES entry becomes null if decryption fails.
     */
    private static final String[] STRINGS = {
            decryptXor("", ""),
            decryptDes("", "")
    };

    private final SquireBarrows barrows;
    private final SquireBarrowsConfig config;

    @Inject
    public EatFoodTask(SquireBarrows barrows, SquireBarrowsConfig config) {
        this.barrows = barrows;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!barrows.isInBarrowsRegion()) {
            return false;
        }

        // The threshold is inclusive: with eatAtHp set to 40, health of 40 eats and 41 does not.
        if (Combat.getCurrentHealth() > config.eatAtHp()) {
            return false;
        }

        Item food = Inventory.getFirst(item -> item.hasAction(STRINGS[1]));
        if (food == null) {
            return false;
        }

        // Only one item is used per call, and later calls eat again if health is still low.
        food.interact(STRINGS[0]);

        return true;
    }

    // Decrypts a Base64 DES string, keyed by the first 8 bytes of the key's digest
    private static String decryptDes(String data, String keyText) {
        Cipher cipher;

        try {
            final SecretKeySpec key = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            cipher = Cipher.getInstance("DES");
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

    // Decodes a Base64 string and XORs it with the repeating key
    private static String decryptXor(String data, String key) {
        // The decoded bytes are read as UTF-8 before the XOR, so each character is XORed, not each
        // raw byte.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder b = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int m = 0;

        for (final char c : data.toCharArray()) {
            // The key repeats by index modulo its length; with a 3-character key, characters 0, 3
            // and 6 use the first key character. An empty key makes the modulo throw
            // ArithmeticException.
            b.append((char) (c ^ keyChars[m % keyChars.length]));

            m++;
        }

        return String.valueOf(b);
    }

}
