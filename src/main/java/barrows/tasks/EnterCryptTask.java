/*
 * Takes the player from the surface into the selected brother's crypt: it walks toward his mound
 * until within three tiles, then digs with a spade. It acts only while isInCryptMap is true and
 * isInBarrowsRegion and isActive are false. It also stays idle once the chest is opened or the
 * target brother is killed.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
    name = "Entering crypt",
    priority = 125,
    blocking = true
)
public class EnterCryptTask extends Task
{
    private final SquireBarrows barrows;

    @Inject
    public EnterCryptTask(SquireBarrows barrows)
    {
        this.barrows = barrows;
    }

    @Override
    public boolean run()
    {
        if (!this.barrows.isInCryptMap() || this.barrows.isInBarrowsRegion() || this.barrows.isActive()) {
            return false;
        }
        if (this.barrows.isChestOpened() || this.barrows.isTargetBrotherKilled()) {
            return false;
        }
        WorldPoint mound = this.barrows.getSelectedBrother().getLocation();
        // The player at (3575, 3295) is 3 tiles from Dharok's mound at (3575, 3298), so digs,
        // while SURFACE is farther away and walks. The task returns true whether or not a walk was
        // issued this tick.
        if (Players.getLocal().getWorldLocation().distanceTo(mound) > 3) {
            if (Movement.shouldWalk()) {
                Movement.walkTo(mound);
            }
            return true;
        }
        // Only an item named "Spade" that offers Dig counts; without one the task does nothing and
        // returns false.
        Item spade = Inventory.getFirst(i -> "Spade".equals(i.getName()) && i.hasAction("Dig"));
        if (spade == null) {
            return false;
        }
        spade.interact("Dig");
        return true;
    }
}
