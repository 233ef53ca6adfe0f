/*
 * Decides, mid trip, whether to teleport into the house. run passes a chain of guards: logged in,
 * the restoreMidTrip option on, not in an instanced region, fewer than six brothers killed, and
 * isBusyWithNpc false. It then teleports in one of two cases. The first is when five brothers are
 * down, at least 25 prayer points are missing and the player is outside the barrows region. The
 * second is when prayer points are empty, unless an item matching STRINGS[1] is held while a
 * brother targets the player. A true result means the teleport was started.
 */
package barrows.tasks;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
    name = "Going to house (mid trip)",
    priority = 300,
    blocking = true
)
public class GoToHouseTask extends Task
{
    /**
     * Filled once by the static block. Index 0 is the log message for the five-brother teleport,
     * and index 1 is the item-name prefix that run checks.
     */
    private static final String[] STRINGS;

    private final SquireBarrowsConfig config;
    private final Client client;

    private final SquireBarrows barrows;
    private final CryptEnemies tracker;

    static
    {
        STRINGS = new String[2];
        STRINGS[0] = decryptXor("", "");
        STRINGS[1] = decryptCipher("", "");
    }

    // Decodes an encrypted string constant: Base64, then XOR with the repeated key.
    private static String decryptXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            // The text was first decoded to UTF-16 chars, so the XOR works per char, not per byte.
            // The key index wraps, so a 3-char key applies its characters 0, 1, 2, 0, 1 and so on.
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    // Decodes an encrypted string constant with a key derived from the digest of the given key.
    private static String decryptCipher(String encoded, String key)
    {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A true result makes run return false without teleporting. It can only be true inside both
     * the crypt map and the barrows region, and never when neverRisk is set. Example: the player
     * targets nothing and a brother at health ratio 30 targets the player, so the result is false
     * and the teleport may go ahead. At ratio 8 the result is true.
     */
    private boolean isBusyWithNpc()
    {
        if (this.config.neverRisk()) {
            return false;
        }
        if (!this.barrows.isInCryptMap() || !this.barrows.isInBarrowsRegion()) {
            return false;
        }
        Actor interacting = Players.getLocal().getInteracting();
        if (interacting == null) {
            NPC npc = NPCs.getNearest(x -> x.getInteracting() == Players.getLocal());
            if (npc == null) {
                return true;
            }
            return !(BarrowsBrother.isBrother(npc) && npc.getHealthRatio() > 10);
        }
        if (interacting instanceof Player) {
            return false;
        }

        NPC npc = (NPC) interacting;
        // NPCs in the tracker's attacking set for the current reward potential always block,
        // including Dharok, since this check runs before the name check.
        if (this.tracker.getAttackingNpcs(this.barrows.getRewardPotential()).contains(npc)) {
            return true;
        }
        // A Dharok target outside that set never blocks, whatever its health.
        if (interacting.getName().equals(BarrowsBrother.DHAROK.getName())) {
            return false;
        }

        return !(BarrowsBrother.isBrother(npc) && npc.getHealthRatio() > 10);
    }

    @Inject
    public GoToHouseTask(SquireBarrows barrows, SquireBarrowsConfig config, CryptEnemies tracker, Client client)
    {
        this.barrows = barrows;
        this.config = config;
        this.tracker = tracker;
        this.client = client;
    }
    @Override
    public boolean run() {
        if (Game.getState() != GameState.LOGGED_IN) {
            return false;
        }

        if (!this.config.restoreMidTrip()) {
            return false;
        }

        if (this.client.isInInstancedRegion()) {
            return false;
        }

        if (this.barrows.countKilledBrothers() == 6) {
            return false;
        }

        if (this.isBusyWithNpc()) {
            return false;
        }

        int current = Prayers.getPoints();
        // This is the number of missing points. Example: level 70 with 40 points left gives 30,
        // which meets the 25 threshold.
        int restoreVal = Skills.getLevel(Skill.PRAYER) - current;
        if (this.barrows.countKilledBrothers() == 5 && restoreVal >= 25 && !this.barrows.isInBarrowsRegion())
        {
            Log.info(STRINGS[0]);
            TeleportLoader.enterHouse();
            return true;
        }

        // Past the five-brother case, only empty prayer points lead on to a teleport.
        if (current > 0) {
            return false;
        }

        Item drink = Inventory.getFirst((x) -> x.getName().startsWith(STRINGS[1]));
        NPC npc = NPCs.getNearest(
                x -> x.getInteracting() == Players.getLocal()
                && BarrowsBrother.isBrother(x)
        );

        // The teleport is skipped only when both an item with the STRINGS[1] prefix is held and a
        // brother is targeting the player; missing either one sends the player to the house.
        if (drink != null && npc != null) {
            return false;
        }

        TeleportLoader.enterHouse();
        return true;
    }
}
