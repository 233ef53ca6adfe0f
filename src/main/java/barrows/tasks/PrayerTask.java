/*
 * Keeps combat prayers matched to the NPC fighting the local player. run finds the nearest
 * opponent, and getPrayersFor builds an offensive set from config plus one protection prayer,
 * chosen by the opponent's name or brother status; that list is then flicked. When no opponent
 * remains, any active prayers are switched off. The static block has to fill constants before
 * strings, because initStrings and both decoders index into constants.
 */
package barrows.tasks;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
        name = "Handling Prayers",
        priority = Integer.MAX_VALUE
)
public class PrayerTask extends Task {
    private final SquireBarrowsConfig config;
    private static String[] strings;
    /**
     * Index 0 is 0 and index 1 is 1, so "constants[0] != 0" means false and "constants[1] != 0"
     * means true. Index 2 is 2 and index 3 is 8.
     */
    private static int[] constants;

    /**
     * Returns false when nothing was done: no local player, no prayer points, or no opponent and
     * no active prayers. Returns true after disabling or flicking.
     */
    public boolean run() {
        final Player local = Players.getLocal();
        if (local == null) {
            return constants[0] != 0;
        }
        if (Prayers.getPoints() == 0) {
            return constants[0] != 0;
        }
        final NPC opponent = NPCs.getNearest(n -> {
            // Because && binds before ||, an NPC the local player targets matches even if it is
            // not interactable. An NPC targeting the player must also be interactable to match.
            if (Reachable.isInteractable(n) && n.getInteracting() == local || local.getInteracting() == n) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        });
        if (opponent == null) {
            if (Prayers.anyActive()) {
                Prayers.disableAll();
                return !(constants[0] != 0);
            }
            return constants[0] != 0;
        }
        final List<Prayer> prayers = getPrayersFor(opponent);
        if (prayers == null) {
            return constants[0] != 0;
        }
        Prayers.flick(prayers);
        return !(constants[0] != 0);
    }

    private static String decryptString(String strToDecrypt, String secret) {
        try {
            // The digest of the secret is cut to 8 bytes to form the DES key, and mode 2 is
            // Cipher.DECRYPT_MODE. On any exception the stack trace is printed and null is
            // returned.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private List<Prayer> getPrayersFor(NPC npc) {
        final String name = npc.getName();
        if (name == null) {
            // An unnamed NPC yields an empty list, not null, so run still calls flick with it.
            return List.of();
        }
        final List<Prayer> prayers = new ArrayList<>();
        // The first matching branch wins. A name containing strings[0] gets the Karil offensive
        // set plus missile protection, and strings[1] gets the Ahrim set plus magic protection.
        // Any other brother gets the default set and tunnel NPCs get the tunnel set, both with
        // melee protection.
        if (name.contains(strings[constants[0]])) {
            prayers.addAll(config.karilOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MISSILES);
        } else if (name.contains(strings[constants[1]])) {
            prayers.addAll(config.ahrimOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MAGIC);
        } else if (BarrowsBrother.isBrother(npc)) {
            prayers.addAll(config.defaultOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        } else {
            prayers.addAll(config.tunnelOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        }
        return prayers;
    }

    private static void initStrings() {
        // Sized by constants[2] to hold two decoded names, at indexes 0 and 1.
        strings = new String[constants[2]];
        strings[constants[0]] = decryptString("", "");
        strings[constants[1]] = xorDecode("", "");
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static String xorDecode(String s, String k) {
        // The input is Base64-decoded to text first, and the XOR runs on the decoded characters.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] key = k.toCharArray();
        int j = constants[0];
        final char[] chars = s.toCharArray();
        for (int i = constants[0], length = chars.length; isLess(i, length); i++) {
            // Each character is XORed with the key character at j modulo the key length, so a key
            // shorter than the text repeats from its start.
            sb.append((char) (chars[i] ^ key[j % key.length]));
            j++;
        }
        return String.valueOf(sb);
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = " ".length() & (" ".length() ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = 0xC9 ^ 0xC1;
    }

    @Inject
    public PrayerTask(SquireBarrowsConfig config) {
        this.config = config;
    }

    static {
        initConstants();
        initStrings();
    }
}
