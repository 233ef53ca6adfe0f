package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
		name = "Opening sarcophagus",
		priority = 250,
		blocking = true
)
public class OpenSarcophagusTask extends Task {

	// encrypted string constants, decoded once on class load
	private static final String[] STRINGS = new String[3];

	static
	{
		STRINGS[0] = decryptDes("", "");
		STRINGS[1] = decryptCipher("", "");
		STRINGS[2] = decryptCipher("", "");
	}

	private final SquireBarrows barrows;

	@Inject
	public OpenSarcophagusTask(SquireBarrows barrows)
	{
		this.barrows = barrows;
	}

	@Override
	public boolean run() {
		// no op if not in barrows region
		if (!this.barrows.isInBarrowsRegion()) return false;

		// first check for open dialog
		if (Dialog.isOpen()) {
			this.barrows.latchSelectedBrother();

			if (this.barrows.countKilledBrothers() >= 5) {
				Dialog.invokeDialog(
						DialogOption.PLAIN_CONTINUE,
						DialogOption.CHAT_OPTION_ONE
				);
				return true;
			}

			return false;
		}

		if (this.barrows.isTargetBrotherKilled() && this.barrows.countKilledBrothers() != 6) return false;
		if (this.barrows.getPendingBrother() == this.barrows.getSelectedBrother() && this.barrows.countKilledBrothers() < 5) return false;

		// do not open if a brother is already attacking us
		NPC nearest = NPCs.getNearest(BarrowsBrother::isBrother);
		if (Objects.nonNull(nearest)) {
			if (nearest.getInteracting() == Players.getLocal()) {
				return false;
			}
		}

		return interactNearestTileObject();
	}

	private static boolean interactNearestTileObject() {
		TileObject nearest = TileObjects.getNearest(STRINGS[0]);
		if (Objects.isNull(nearest)) return false;

		nearest.interact(STRINGS[1], STRINGS[2]);
		return true;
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

	private static String decryptCipher(String data, String key) {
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
}
