package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
		name = "Attacking monster for potential",
		priority = 200
)
public class AttackMonsterTask extends Task {

	// Encoded string table, decoded once at class load
	private static final String[] STRINGS = new String[8];

	static {
		STRINGS[0] = decodeXor("", "");
		STRINGS[1] = decodeXor("", "");
		STRINGS[2] = decryptDes("", "");
		STRINGS[3] = decryptDes("", "");
		STRINGS[4] = decryptDes("", "");
		STRINGS[5] = decryptDigestCipher("", "");
		STRINGS[6] = decryptDes("", "");
		STRINGS[7] = decodeXor("", "");
	}

	private final SquireBarrows barrows;

	private final GearLoadouts gearSettings;

	private final CryptEnemies monsterTargets;

	@Inject
	public AttackMonsterTask(SquireBarrows barrows, GearLoadouts gearSettings, CryptEnemies monsterTargets) {
		this.barrows = barrows;
		this.gearSettings = gearSettings;
		this.monsterTargets = monsterTargets;
	}

	@Override
	public boolean run() {
		// Don't attack when there are no targets
		if (barrows.hasNoTargets()) return false;
		// Don't attack out of region
		if (!barrows.isInBarrowsRegion()) return false;
		// Don't attack while fighting a brother
		Actor interactingActor = Players.getLocal().getInteracting();
		if (interactingActor != null && BarrowsBrother.isBrother(interactingActor)) return false;
		// Don't attack once chest opened
		if (barrows.isChestOpened()) return false;

		// Get current monster target potential
		int monsterTargetPotential = monsterTargets.getRewardPotential();
		// Get local player
		Player localPlayer = Players.getLocal();
		// Get NPCs from configured NPC list
		List<NPC> npcs = NPCs.getAll(x -> x.getInteracting() == localPlayer && monsterTargets.getMonsterNames(monsterTargetPotential).contains(x.getName()));
		// Get monster locations
		NPC nearest = NPCs.getNearest(x -> x.getInteracting() == localPlayer && Reachable.isInteractable(x));
		// If in npcs attack nearest
		if (nearest != null && npcs.contains(nearest)) {
			// Swap to the configured gear if not already worn
			if (!Gear.isEquipped(gearSettings.getTunnelGearIds())) {
				Gear.swapTo(gearSettings.getTunnelGearIds());
			}

			if (localPlayer.getInteracting() != nearest) {
				// Interact with monster
				nearest.interact(STRINGS[0]);
				sleep(2);
				return true;
			}
			return false;
		}

		// Get next monster to attack if any exist
		NPC nearestFree = NPCs.getNearest(x -> npcs.contains(x) && Reachable.isInteractable(x));
		if (nearestFree != null && (nearest == null || Reachable.isInteractable(nearest))) {
			// Interact with monster
			nearestFree.interact(STRINGS[2]);
			return false;
		}

		// Find nearest object to check reachability against
		TileObject nearestCheckObject = TileObjects.getNearest(x -> x.getName().equals(STRINGS[5]) && x.hasAction(STRINGS[6], STRINGS[7]));
		// If it exists but cannot be reached then stop here
		if (nearestCheckObject != null && !Reachable.isInteractable(nearestCheckObject)) return false;

		// Otherwise interact with the nearest matching object
		TileObject nearestInteractObject = TileObjects.getNearest(x -> x.getName().equals(STRINGS[3]) && x.hasAction(STRINGS[4]));
		if (nearestInteractObject == null) {
			return false;
		}

		nearestInteractObject.interact(STRINGS[1]);
		sleep(3);

		return true;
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
