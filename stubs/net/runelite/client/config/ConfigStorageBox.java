/* Stand-in for the client's loadout storage box: holds the selected setup. */
package net.runelite.client.config;

public class ConfigStorageBox<T>
{
    private final T selected;

    public ConfigStorageBox()
    {
        this(null);
    }

    public ConfigStorageBox(T selected)
    {
        this.selected = selected;
    }

    public T selected(Class<T> type)
    {
        return type.isInstance(selected) ? type.cast(selected) : null;
    }
}
