/* Stand-in for the client's task framework: a task run by the TaskManager once per tick. */
package gg.normetro.client.plugins.fw;

public abstract class Task
{
    private int sleepTicks;

    public abstract boolean run();

    // The manager waits this many ticks before its next pass.
    protected void sleep(int ticks)
    {
        sleepTicks = ticks;
    }

    int takeSleepTicks()
    {
        int ticks = sleepTicks;
        sleepTicks = 0;
        return ticks;
    }
}
