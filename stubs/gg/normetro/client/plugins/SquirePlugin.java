/*
 * Stand-in for the client's task framework: a plugin whose tasks are built through its injector,
 * run by its TaskManager on each game tick, and put on the event bus when they ask to be.
 */
package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
    private final TaskManager manager = new TaskManager();
    private final List<Task> tasks = new ArrayList<>();
    private Instant started;
    public boolean paintDisabled;

    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    public void startUp()
    {
        started = Instant.now();
        for (Class<?> type : tasks())
        {
            Task task = (Task) injector.getInstance(type);
            tasks.add(task);
            if (type.getAnnotation(TaskDesc.class).register())
            {
                eventBus.register(task);
            }
        }
        manager.start(tasks);
        eventBus.register(manager);
        Squire.setRunning(this);
        onStart();
    }

    @Override
    public void shutDown()
    {
        manager.stop();
        eventBus.unregister(manager);
        tasks.forEach(eventBus::unregister);
        tasks.clear();
        onStop();
    }

    public TaskManager getManager()
    {
        return manager;
    }

    public Instant getStarted()
    {
        return started;
    }

    public boolean isPaintDisabled()
    {
        return paintDisabled;
    }
}
