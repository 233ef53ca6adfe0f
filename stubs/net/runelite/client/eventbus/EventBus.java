/*
 * Stand-in for the host client's EventBus: post(event) calls every @Subscribe method, inherited
 * ones too, whose parameter takes the event; an exception in one is printed, the others still run.
 */
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus
{
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object subscriber)
    {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber)
    {
        subscribers.remove(subscriber);
    }

    public void post(Object event)
    {
        for (Object subscriber : subscribers)
        {
            for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
            {
                for (Method method : type.getDeclaredMethods())
                {
                    // A method matches when the event is an instance of its parameter type, unlike
                    // RuneLite, which picks subscribers by the event's exact class and orders them
                    // by priority.
                    if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event))
                    {
                        try
                        {
                            method.setAccessible(true);
                            method.invoke(subscriber, event);
                        }
                        catch (InvocationTargetException e)
                        {
                            e.getCause().printStackTrace();
                        }
                        catch (IllegalAccessException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
