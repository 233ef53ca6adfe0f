/*
 * Climbs the staircase out of a crypt after its brother is dealt with, while the player is in the
 * barrows region. It acts either when the target brother is killed or when he is the tunnel
 * brother, and only while the player is not fighting something else.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
    name = "Leaving crypt",
    priority = 275,
    blocking = true
)
public class LeaveCryptTask extends Task
{
    private final SquireBarrows barrows;

    @Inject
    public LeaveCryptTask(SquireBarrows barrows)
    {
        this.barrows = barrows;
    }

    @Override
    public boolean run()
    {
        if (!this.barrows.isInBarrowsRegion()) {
            return false;
        }
        // The latched pending brother is also the selected one and fewer than five are killed. For
        // example, with four killed, the player climbs out without fighting him.
        boolean tunnelBrother = this.barrows.getPendingBrother() == this.barrows.getSelectedBrother()
                && this.barrows.countKilledBrothers() < 5;
        if (!this.barrows.isTargetBrotherKilled() && !tunnelBrother) {
            return false;
        }
        if (this.barrows.isInteractingWithOther()) {
            return false;
        }
        TileObject staircase = TileObjects.getNearest("Staircase");
        // An unreachable staircase is left alone; the test only sees Climb-up once reachable is
        // set back to true.
        if (staircase == null || !Reachable.isInteractable(staircase)) {
            return false;
        }
        staircase.interact("Climb-up");
        return true;
    }
}
