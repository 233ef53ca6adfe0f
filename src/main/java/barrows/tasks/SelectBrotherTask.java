/*
 * On the surface, moves the selection to the next brother once the selected one is killed, or once
 * he is the latched tunnel brother while fewer than five are killed. Nothing happens inside the
 * barrows region or with all six killed.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

@TaskDesc(
    name = "Selecting brother",
    priority = 400,
    blocking = true
)
public class SelectBrotherTask extends Task
{
    private final SquireBarrows barrows;

    @Inject
    public SelectBrotherTask(SquireBarrows barrows)
    {
        this.barrows = barrows;
    }

    @Override
    public boolean run()
    {
        int killed = this.barrows.countKilledBrothers();
        // With all six killed there is no brother left to select, so the task stays idle.
        if (this.barrows.isInBarrowsRegion() || killed == 6) {
            return false;
        }
        // The tunnel brother is left for last while fewer than five are killed.
        boolean tunnelBrother = this.barrows.getPendingBrother() == this.barrows.getSelectedBrother() && killed < 5;
        if (!this.barrows.isTargetBrotherKilled() && !tunnelBrother) {
            return false;
        }
        // The current brother is advanced first and then copied into the selection. In the test,
        // with Dharok killed the selection moves to Guthan; once Guthan is latched as pending, it
        // moves to Karil.
        this.barrows.selectNextBrother();
        this.barrows.setSelectedBrother(this.barrows.getCurrentBrother());
        return true;
    }
}
