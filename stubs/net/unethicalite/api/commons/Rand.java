/* Stand-in for the scripting API's Rand. */
package net.unethicalite.api.commons;

import java.util.concurrent.ThreadLocalRandom;

public final class Rand
{
    public static int nextInt(int min, int max)
    {
        return ThreadLocalRandom.current().nextInt(min, max);
    }
}
