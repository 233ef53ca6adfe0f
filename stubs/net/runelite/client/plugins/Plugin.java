/* Stand-in for the host client's Plugin: a Guice module with an empty configure. */
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
    @Override
    public void configure(Binder binder)
    {
    }

    public void startUp()
    {
    }

    public void shutDown()
    {
    }
}
