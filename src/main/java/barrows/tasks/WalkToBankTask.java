/*
 * Walks toward a bank while banking is enabled, the client is logged in, the barrows run is active
 * and the bank is not already open. The nearest common bank is looked up once and then reused.
 */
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
	/**
	 * Cached on first use and never reset, so later calls keep heading to the same bank even after
	 * the player moves.
	 */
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

	public boolean run() {

		if (!config.useBank()) {
			return false;
		}

		if (client.getGameState() != GameState.LOGGED_IN) {
			return false;
		}

		if (!barrows.isActive()) {
			return false;
		}

		if (Bank.isOpen()) {
			return false;
		}

		if (nearestBank == null) {
			nearestBank = BankLocation.getNearestCommon();
		}

		// Each call tries to open the bank first and walks only when that fails. Returning true
		// either way keeps this task in control.
		if (!Bank.open()) {
			Log.info("Walking to bank: " + nearestBank.toString());
			Movement.walkTo(nearestBank);
		}

		return true;
	}
}
