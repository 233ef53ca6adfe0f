package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.managers.InventoryManager;

@TaskDesc(name = "Checking State", priority = Integer.MAX_VALUE - 1337)
public class CheckStateTask extends Task
{
    private static final String[] STRINGS = new String[8];

    static
    {
        STRINGS[0] = xorDecode("", "");
        STRINGS[1] = desDecode("", "");
        STRINGS[2] = desDecode("", "");
        STRINGS[3] = digestKeyDecode("", "");
        STRINGS[4] = desDecode("", "");
        STRINGS[5] = digestKeyDecode("", "");
        STRINGS[6] = desDecode("", "");
        STRINGS[7] = xorDecode("", "");
    }

    private final SquireBarrows barrows;
    private final SquireBarrowsConfig config;
    private final Instant startedAt = Instant.now();

    @Inject
    public CheckStateTask(SquireBarrows barrows, SquireBarrowsConfig config)
    {
        this.barrows = barrows;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (Game.getState() != GameState.LOGGED_IN)
        {
            return false;
        }

        if (Players.getLocal() == null)
        {
            return false;
        }

        if (Game.isInCutscene() || InventoryManager.getCachedContainers().get(InventoryID.INVENTORY.getId()) == null)
        {
            return false;
        }

        // Drop item 9085 whenever it is carried.
        if (Inventory.getFirst(9085) != null)
        {
            Inventory.dropAll(i -> i.getId() == 9085);
            return true;
        }

        // Stop if the inventory is nearly full.
        if (Inventory.getFreeSlots() < 2 && !Inventory.contains(i -> i.hasAction(STRINGS[7])))
        {
            Log.info(STRINGS[0]);
            barrows.setActive(true);
        }

        // Stop if banking for prayer and no prayer item is left.
        final boolean hasPrayerBag = Inventory.contains(i -> i.getName().toLowerCase()
                .contains(STRINGS[5]) || i.getName().toLowerCase().contains(STRINGS[6]));

        if (config.bankForPrayer() && !hasPrayerBag)
        {
            Log.info(STRINGS[1]);
            barrows.setActive(true);
        }

        // Stop if banking for food and no more food.
        final Item food = Inventory.getFirst(i -> i.hasAction(STRINGS[4]));
        if (config.bankForFood() && food == null &&
            (Combat.getCurrentHealth() < config.eatAtHp()
            || !barrows.isInCryptMap()))
        {
            Log.info(STRINGS[2]);
            barrows.setActive(true);
        }

        // Walk away once the chest is opened when not using the house.
        if (!config.useHouse() && barrows.isChestOpened())
        {
            Log.info(STRINGS[3]);
            return walkToDestination();
        }

        return false;
    }

    private boolean walkToDestination()
    {
        final WorldPoint destination = new WorldPoint(3563, 3313, 0);

        // Check if movement is possible.
        if (!Movement.shouldWalk())
        {
            return true;
        }

        // Move to destination.
        Movement.walkTo(destination);
        return true;
    }

    // Base64-decodes the text and XORs it with the repeating key.
    private static String xorDecode(String text, String key)
    {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : text.toCharArray())
        {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    // Decrypts Base64 text with DES, keyed by the first 8 bytes of the key's digest.
    private static String desDecode(String text, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text, keyed by the full digest of the key.
    private static String digestKeyDecode(String text, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
