/* Stand-in for the scripting API's Static: the client, injected statically by the host. */
package net.unethicalite.client;

import javax.inject.Inject;

import net.runelite.api.Client;

public final class Static
{
    @Inject
    private static Client client;

    public static Client getClient()
    {
        return client;
    }
}
