/* Stand-in for the host client's ConfigItem. */
package net.runelite.client.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only keyName and name here, while RuneLite's ConfigItem also takes a description and a position.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigItem
{
    String keyName();

    String name();
}
