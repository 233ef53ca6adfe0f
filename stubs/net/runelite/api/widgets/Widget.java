/* Stand-in for the host client's Widget: a plain widget whose interactions are recorded. */
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

public class Widget
{
    public int id;
    public int modelId;
    public boolean hidden;

    public Widget(int id, int modelId)
    {
        this.id = id;
        this.modelId = modelId;
    }

    public int getId()
    {
        return id;
    }

    public int getModelId()
    {
        return modelId;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public void interact(String action)
    {
        record(action);
    }

    public void interact(int index)
    {
        record("option " + index);
    }

    public void interact(int identifier, int opcode, int param0, int param1)
    {
        record("menu " + identifier + ", " + opcode + ", " + param0 + ", " + param1);
    }

    private void record(String action)
    {
        Static.getClient().record("widget " + (id >> 16) + "." + (id & 0xFFFF) + ": " + action);
    }
}
