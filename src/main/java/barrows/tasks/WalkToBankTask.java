package barrows.tasks;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(
        name = "Walking to Bank",
        priority = 2147470310
)
public class WalkToBankTask extends Task {
	private BankLocation nearestBank;

	private final Client client;
	private final SquireBarrows barrows;
	private final SquireBarrowsConfig config;

	@Inject
	public WalkToBankTask(final Client client, final SquireBarrows barrows, final SquireBarrowsConfig config) {
		this.client = client;
		this.barrows = barrows;
		this.config = config;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isNotSame(Object first, Object second) {
		return first != second;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	public boolean run() {

		if (isZero(config.useBank() ? 1 : 0)) {
			return false;
		}

		if (isNotSame(client.getGameState(), GameState.LOGGED_IN)) {
			return false;
		}

		if (isZero(barrows.isActive() ? 1 : 0)) {
			return false;
		}

		if (isNonZero(Bank.isOpen() ? 1 : 0)) {
			return false;
		}

		if (isNull(nearestBank)) {
			nearestBank = BankLocation.getNearestCommon();
		}

		if (isZero(Bank.open() ? 1 : 0)) {
			Log.info("Walking to bank: " + nearestBank.toString());
			Movement.walkTo(nearestBank);
		}

		return true;
	}
}
