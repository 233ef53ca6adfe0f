/*
 * Stand-in for the client's task framework: once per game tick it runs the tasks from the highest
 * priority down; a blocking task that acts ends the pass, and a task's sleep makes it wait.
 */
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager
{
    private final List<Task> tasks = new ArrayList<>();
    private boolean running;
    private int waitTicks;
    private String currentTask;

    public void start(List<Task> newTasks)
    {
        tasks.clear();
        tasks.addAll(newTasks);
        tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
        waitTicks = 0;
        running = true;
    }

    public void stop()
    {
        running = false;
    }

    public String getCurrentTask()
    {
        return currentTask;
    }

    @Subscribe
    public void onGameTick(GameTick tick)
    {
        if (waitTicks > 0)
        {
            waitTicks--;
            return;
        }
        for (Task task : tasks)
        {
            if (!running)
            {
                return;
            }
            TaskDesc desc = describe(task);
            try
            {
                boolean acted = task.run();
                if (acted)
                {
                    currentTask = desc.name();
                }
                waitTicks = task.takeSleepTicks();
                if (waitTicks > 0 || acted && desc.blocking())
                {
                    return;
                }
            }
            catch (RuntimeException e)
            {
                Log.error(desc.name() + ": " + e);
            }
        }
    }

    private static TaskDesc describe(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
