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

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Restoring prayer", priority = 133337)
public class RestorePrayerTask extends Task
{
	private final SquireBarrows barrows;

	@Inject
	public RestorePrayerTask(SquireBarrows barrows)
	{
		this.barrows = barrows;
	}

	@Override
	public boolean run()
	{
		if (!barrows.isInBarrowsRegion()) return false;
		if (Prayers.getPoints() > 0) return false;

		final Item restore = Inventory.getFirst(Support::isPrayerRestore);

		if (restore == null) return false;

		final NPC attacker = NPCs.getNearest(NpcFilters::isTarget);

		if (attacker != null && !attacker.isDead())
		{
			restore.interact(Support.DATA[0]);
			sleep(4);

			return true;
		}

		return false;
	}

	private static class Support
	{
		private static final int[] KEYS;
		// Encoded strings, decoded once when the class loads
		private static final String[] DATA;

		static
		{
			KEYS = new int[6];
			KEYS[0] = 0;
			KEYS[1] = 4;
			KEYS[2] = 1;
			KEYS[3] = 2;
			KEYS[4] = 3;
			KEYS[5] = 8;

			DATA = new String[KEYS[1]];
			DATA[0] = decryptDes("", "");
			DATA[1] = decrypt("", "");
			DATA[2] = decodeXor("", "");
			DATA[3] = decryptDes("", "");
		}

		private static String decrypt(String str, String str2)
		{
			try
			{
				final SecretKeySpec sk = new SecretKeySpec(MessageDigest.getInstance("").digest(str2.getBytes(StandardCharsets.UTF_8)), "");
				final Cipher cipher = Cipher.getInstance("");
				cipher.init(KEYS[3], sk);
				return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
						StandardCharsets.UTF_8);
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
			return null;
		}

		private static String decryptDes(String str, String str2)
		{
			try
			{
				final SecretKeySpec sk = new SecretKeySpec(
						Arrays.copyOf(MessageDigest.getInstance("").digest(str2.getBytes(StandardCharsets.UTF_8)), KEYS[5])
						, "DES");
				final Cipher cipher = Cipher.getInstance("DES");
				cipher.init(KEYS[3], sk);
				return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
			return null;
		}

		private static String decodeXor(String str, String str2)
		{
			str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
			final StringBuilder stringBuilder = new StringBuilder();
			final char[] charArray = str2.toCharArray();
			int n = KEYS[0];
			final char[] charArray2 = str.toCharArray();
			final int length = charArray2.length;
			for (int i = KEYS[0]; i < length; ++i)
			{
				final char c = charArray2[i];
				stringBuilder.append((char) (c ^ charArray[n % charArray.length]));
				++n;
			}
			return String.valueOf(stringBuilder);
		}

		private static boolean isPrayerRestore(Item item)
		{
			return item.hasAction(DATA[KEYS[2]]) && (item.getName().toLowerCase().contains(DATA[KEYS[3]])
					|| item.getName().toLowerCase().contains(DATA[KEYS[4]]));
		}
	}
}
