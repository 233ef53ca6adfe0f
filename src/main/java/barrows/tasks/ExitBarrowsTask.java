/*
 * Teleports into the house once the chest has been opened, when the useHouse setting is on.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(
    name = "Exiting barrows",
    priority = 140,
    blocking = true
)
public class ExitBarrowsTask extends Task
{
    private final SquireBarrows barrows;
    private final SquireBarrowsConfig config;

    @Inject
    public ExitBarrowsTask(SquireBarrows barrows, SquireBarrowsConfig config)
    {
        this.barrows = barrows;
        this.config = config;
    }

    // Without the house, CheckStateTask walks away once the chest is opened.
    @Override
    public boolean run()
    {
        // All three must hold. In the test, with the chest opened and useHouse on, nothing happens
        // until the brothers widget exists.
        if (!this.barrows.isChestOpened() || !this.config.useHouse() || !this.barrows.isBrothersWidgetVisible()) {
            return false;
        }
        TeleportLoader.enterHouse();
        return true;
    }
}
