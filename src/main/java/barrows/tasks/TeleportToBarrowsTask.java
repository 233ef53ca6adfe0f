/*
 * When the plugin is not active and the player is outside both the barrows region and the crypt
 * map, this task heads there. It finds the nearest object named STRINGS[0] and, if that object
 * offers action STRINGS[1], interacts with STRINGS[2] once the player stops moving. Otherwise it
 * walks toward a fixed world point.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
    name = "Teleporting to barrows",
    priority = 100
)
public class TeleportToBarrowsTask extends Task
{
    /**
     * Filled once at class load; run uses index 0 as an object name, index 1 as the action it
     * checks for and index 2 as the action it performs.
     */
    private static final String[] STRINGS;

    private final SquireBarrows barrows;

    static
    {
        STRINGS = new String[3];
        STRINGS[0] = decrypt("", "");
        STRINGS[1] = decrypt("", "");
        STRINGS[2] = decrypt("", "");
    }

    @Inject
    public TeleportToBarrowsTask(SquireBarrows barrows)
    {
        this.barrows = barrows;
    }

    // Decodes an encrypted string constant with DES, keyed by the first 8 digest bytes of the given key.
    private static String decrypt(String encoded, String key)
    {
        try {
            // DES takes an 8-byte key, so the digest is cut to exactly 8 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run()
    {
        if (Game.getState() != GameState.LOGGED_IN)
        {
            return false;
        }
        if (this.barrows.isActive())
        {
            return false;
        }
        // Run is switched on only above 20 energy, so at exactly 20 it stays off. This is checked
        // on every call, before the location checks.
        if (!Movement.isRunEnabled() && Movement.getRunEnergy() > 20)
        {
            Movement.toggleRun();
        }
        if (!this.barrows.isInBarrowsRegion() && !this.barrows.isInCryptMap())
        {
            TileObject crypt = TileObjects.getNearest(STRINGS[0]);
            if (crypt == null || !crypt.hasAction(STRINGS[1])) {
                return this.walkToBarrows();
            }
            // While the player moves it returns false, so the interaction is not reissued until a
            // later call.
            if (Players.getLocal().isMoving()) return false;
            crypt.interact(STRINGS[2]);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true even when Movement.shouldWalk declines and no walk is issued.
     */
    private boolean walkToBarrows() {
        WorldPoint worldPoint = new WorldPoint(3563, 3313, 0);
        if (!Movement.shouldWalk()) {
            return true;
        }
        Movement.walkTo(worldPoint);
        return true;
    }
}
