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

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
		name = "Claiming chest",
		priority = 150,
		blocking = true,
		register = true
)
public class ClaimChestTask extends Task {

	// Encoded string table, decoded once at class load
	private static final String[] STRINGS = new String[7];

	static {
		STRINGS[0] = decryptDes("", "");
		STRINGS[1] = decryptDes("", "");
		STRINGS[2] = decryptDes("", "");
		STRINGS[3] = decryptDigestCipher("", "");
		STRINGS[4] = decryptDes("", "");
		STRINGS[5] = decodeXor("", "");
		STRINGS[6] = decodeXor("", "");
	}

	private final SquireBarrows barrows;

	@Inject
	public ClaimChestTask(SquireBarrows barrows) {
		this.barrows = barrows;
	}

	@Override
	public boolean run() {
		// Only when in the region and not yet opened
		if (!barrows.isInBarrowsRegion() || barrows.isChestOpened()) return false;

		// Only once no targets remain
		if (!barrows.hasNoTargets()) return false;

		// Find the nearest matching object
		TileObject targetObject = TileObjects.getNearest(STRINGS[0]);

		// If not found then reset
		if (targetObject == null) return false;

		// With little free space, use the first matching item
		Item matchingItem = Inventory.getFirst((x) -> x.hasAction(STRINGS[6]));
		if (Inventory.getFreeSlots() < 3 && matchingItem != null) {
			matchingItem.interact(STRINGS[1]);
			sleep(3);
			return true;
		}

		// Claim once the object lacks the action, is reachable and close by
		if (!targetObject.hasAction(STRINGS[2]) && Reachable.isInteractable(targetObject) && targetObject.distanceTo(Players.getLocal().getWorldLocation()) <= 8) {
			// Wait until enough brothers are killed
			if (barrows.countKilledBrothers() < 6) return false;
			// If there is an active target then don't claim
			if (barrows.getTargetNpc() != null) return false;
			// Claim it
			targetObject.interact(STRINGS[3]);
			return true;
		}

		return false;
	}

	@Subscribe
	public void onChatMessage(ChatMessage event) {
		if (event.getType() != ChatMessageType.GAMEMESSAGE) return;
		if (event.getMessage().contains(STRINGS[4]) || event.getMessage().contains(STRINGS[5])) {
			barrows.setChestOpened(true);
		}
	}

	private static String decryptDigestCipher(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String data, String key) {
		data = new String(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : data.toCharArray()) {
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}
}
