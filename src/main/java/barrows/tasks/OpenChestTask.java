/*
 * Opens the nearest chest under the same three guards LootChestTask uses, but only when the chest
 * is interactable and offers Open.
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
    name = "Opening chest",
    priority = 175,
    blocking = true
)
public class OpenChestTask extends Task
{
    private final SquireBarrows barrows;

    @Inject
    public OpenChestTask(SquireBarrows barrows)
    {
        this.barrows = barrows;
    }

    @Override
    public boolean run()
    {
        if (!this.barrows.isInBarrowsRegion() || !this.barrows.hasNoTargets() || this.barrows.isChestOpened()) {
            return false;
        }
        TileObject chest = TileObjects.getNearest("Chest");
        // In the test the chest opens only after varbit 463 goes from 0 to 850, which makes
        // hasNoTargets true there.
        if (chest == null || !Reachable.isInteractable(chest) || !chest.hasAction("Open")) {
            return false;
        }
        // The hidden brother appears: attacking him and claiming the chest are other tasks.
        chest.interact("Open");
        return true;
    }
}
