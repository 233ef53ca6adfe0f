package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.MenuAction;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDesc(
		name = "Attacking brother",
		priority = 13337,
		blocking = true
)
public class AttackBrotherTask extends Task {

	private final static int ENUM_ID = 906;

	// encrypted string constants, decoded once on class load
	private static final String[] STRINGS = new String[4];

	static
	{
		STRINGS[0] = decryptDes("", "");
		STRINGS[1] = decryptCipher("", "");
		STRINGS[2] = decodeXor("", "");
		STRINGS[3] = decryptCipher("", "");
	}

	private final SquireBarrows barrows;
	private final SquireBarrowsConfig config;
	private final GearLoadouts gearProvider;

	@Inject
	public AttackBrotherTask(
			SquireBarrows barrows,
			SquireBarrowsConfig config,
			GearLoadouts gearProvider
	)
	{
		this.barrows = barrows;
		this.config = config;
		this.gearProvider = gearProvider;
	}

	private int getSpecCost(BarrowsBrother selected) {
		if (selected == BarrowsBrother.AHRIM || selected == BarrowsBrother.KARIL) {
			EquipmentSetup karilSpecGear = this.config.karilSpecGear().selected(EquipmentSetup.class);
			EquipmentSetup ahrimSpecGear = this.config.ahrimSpecGear().selected(EquipmentSetup.class);

			int ahrimWep = -1;
			int karilWep = -1;
			if (Objects.nonNull(ahrimSpecGear)) {
				ahrimWep = ahrimSpecGear.get(EquipmentInventorySlot.WEAPON);
			}

			if (Objects.nonNull(karilSpecGear)) {
				karilWep = karilSpecGear.get(EquipmentInventorySlot.WEAPON);
			}

			int specWeapon = selected == BarrowsBrother.AHRIM ? ahrimWep : karilWep;

			return getSpecEnergyCost(specWeapon);
		}

		return 1337;
	}

	private boolean isSpecRequired(BarrowsBrother brother) {
		if (brother == BarrowsBrother.AHRIM && this.config.specOnAhrim()) {
			return true;
		} else if (brother == BarrowsBrother.KARIL && this.config.specOnKaril()) {
			return true;
		}

		return false;
	}

	@Override
	public boolean run() {
		BarrowsBrother selected = this.barrows.getSelectedBrother();
		if (Objects.isNull(selected)) return false;

		if (!this.barrows.isTargetBrotherKilled() && this.barrows.isInBarrowsRegion()) { // attack
			final NPC target = NPCs.getNearest(npc -> {
				if (npc.isDead()) return false;
				if (!npc.getName().contains(selected.getName())) return false;
				return npc.getInteracting() == Players.getLocal();
			});

			if (Objects.isNull(target)) return false;

			final SpellBook.Standard spell = SpellBook.Standard.IBAN_BLAST;
			// Iban's staff item ids
			final int[] staff = new int[]{ 1409, 12658, 1410 };

			if (Equipment.contains(staff) && Magic.canCast(spell) && !Magic.isAutoCasting()) {
				Log.info(STRINGS[0]);

				// packed widget ids (group << 16 | child)
				Widget w = Static.getClient().getWidget(38862874);
				if (Objects.nonNull(w)) {
					w.interact(1, MenuAction.CC_OP.getId(), -1, 38862874);
				}

				Widget widget = Static.getClient().getWidget(13172737);
				if (Objects.nonNull(widget)) {
					widget.interact(1, MenuAction.CC_OP.getId(), 47, 13172737);
				}

				return true;
			}

			boolean sufficientSpecEnergy = Combat.getSpecEnergy() >= this.getSpecCost(selected);

			boolean equipSpecGear = this.isSpecRequired(selected) && sufficientSpecEnergy;
			if (equipSpecGear) {
				if (Gear.isEquipped(this.gearProvider.getSpecGearIdsFor(selected))) {
					if (!Combat.isSpecEnabled()) {
						Log.info(STRINGS[2]);
						Combat.toggleSpec();
						return true;
					}
				} else {
					Log.info(STRINGS[1]);
					Gear.swapTo(this.gearProvider.getSpecGearIdsFor(selected));
					return true;
				}
			} else {
				if (!Gear.isEquipped(this.gearProvider.getGearIdsFor(selected))) {
					Gear.swapTo(this.gearProvider.getGearIdsFor(selected));
				}
			}

			if (Players.getLocal().getInteracting() == target) {
				return true;
			}

			target.interact(STRINGS[3]);
			this.barrows.setTargetNpc(target);
			return true;
		}

		return false;
	}

	public static int getSpecEnergyCost(int weaponId) {
		if (weaponId == -1) return 1337;
		return Static.getClient().getEnum(ENUM_ID).getIntValue(weaponId) / 10;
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

	private static String decodeXor(String data, String key) {
		data = new String(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : data.toCharArray()) {
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}
}
