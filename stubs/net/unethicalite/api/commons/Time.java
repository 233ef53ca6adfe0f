/* Stand-in for the scripting API's Time: a duration as HH:mm:ss. */
package net.unethicalite.api.commons;

import java.time.Duration;

public final class Time
{
    public static String format(Duration duration)
    {
        return String.format("%02d:%02d:%02d", duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart());
    }
}
