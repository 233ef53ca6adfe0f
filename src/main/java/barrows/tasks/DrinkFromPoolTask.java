/*
 * Once the player is inside the house, this blocking task clears the plugin's chest-opened flag
 * and drinks from the pool when the library reports that drinking would help. Outside the house it
 * returns false.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.game.House;

@TaskDesc(
    name = "Drinking from pool",
    priority = 250,
    blocking = true
)
public class DrinkFromPoolTask extends Task
{
    private final SquireBarrows barrows;

    @Inject
    public DrinkFromPoolTask(SquireBarrows barrows)
    {
        this.barrows = barrows;
    }

    @Override
    public boolean run()
    {
        if (!House.isInside()) {
            return false;
        }
        // The flag is cleared before the usefulness check, so every visit to the house resets it,
        // even when no drink is taken.
        this.barrows.setChestOpened(false);
        if (!House.isPoolDrinkUseful()) {
            return false;
        }
        return House.drinkFromPool();
    }
}
