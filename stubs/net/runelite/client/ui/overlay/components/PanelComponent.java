/* Stand-in for the host client's PanelComponent: its children, border and preferred size. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border;
    private Dimension preferredSize;

    public List<LayoutableRenderableEntity> getChildren()
    {
        return children;
    }

    public void setBorder(Rectangle border)
    {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize)
    {
        this.preferredSize = preferredSize;
    }

    public Dimension getPreferredSize()
    {
        return preferredSize;
    }
}
