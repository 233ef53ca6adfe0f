/*
 * In the barrows region, with no targets left and the chest not yet opened, walks toward the
 * nearest chest. It does this only when that chest cannot be interacted with from where the player
 * stands.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
    name = "Looting chest",
    priority = 160,
    blocking = true
)
public class LootChestTask extends Task
{
    private final SquireBarrows barrows;

    @Inject
    public LootChestTask(SquireBarrows barrows)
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
        // A chest that is already interactable makes this return false, leaving the opening to
        // OpenChestTask; the test sees the walk only after the chest's reachable flag is cleared.
        if (chest == null || Reachable.isInteractable(chest)) {
            return false;
        }
        if (Movement.shouldWalk()) {
            Movement.walkTo(chest.getWorldLocation());
        }
        return true;
    }
}
