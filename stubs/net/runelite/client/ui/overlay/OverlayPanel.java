/*
 * Stand-in for the host client's OverlayPanel: a frame prints its panel's children as text and
 * then clears them, as each frame does. No renderer is rebuilt.
 */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
    protected final PanelComponent panelComponent = new PanelComponent();
    private OverlayPosition position;

    public void setPosition(OverlayPosition position)
    {
        this.position = position;
    }

    public Dimension render(Graphics2D graphics)
    {
        for (LayoutableRenderableEntity child : panelComponent.getChildren())
        {
            System.out.println("[" + position + "] " + child);
        }
        panelComponent.getChildren().clear();
        return panelComponent.getPreferredSize();
    }
}
