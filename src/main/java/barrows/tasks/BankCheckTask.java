package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;

import net.unethicalite.api.items.Bank;

public abstract class BankCheckTask extends Task
{
    protected final SquireBarrowsConfig config;
    protected final SquireBarrows barrows;
    protected final GearLoadouts gearLoadouts;

    protected BankCheckTask(SquireBarrows barrows, SquireBarrowsConfig config)
    {
        this.barrows = barrows;
        this.config = config;
        this.gearLoadouts = barrows.getGearLoadouts();
    }

    @Override
    public boolean run()
    {
        if (!config.useBank() || !barrows.isActive() || !Bank.isOpen())
        {
            return false;
        }

        return performTask();
    }

    public abstract boolean performTask();
}
