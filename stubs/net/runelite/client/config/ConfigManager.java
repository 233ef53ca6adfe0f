/*
 * Stand-in for the host client's ConfigManager: getConfig gives a proxy that answers each config
 * method with the value set by setConfiguration, else with the interface's default method.
 */
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
    private final Map<String, Object> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value)
    {
        values.put(group + "." + key, value);
    }

    public <T extends Config> T getConfig(Class<T> type)
    {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
        {
            if (method.getDeclaringClass() == Object.class)
            {
                return method.invoke(values, args);
            }
            String key = group + "." + method.getAnnotation(ConfigItem.class).keyName();
            if (values.containsKey(key))
            {
                return values.get(key);
            }
            return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                    .unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments(args);
        }));
    }
}
