/* Stand-in for the host client's OverlayManager: holds the overlays added. */
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

public class OverlayManager
{
    public final List<OverlayPanel> overlays = new ArrayList<>();

    public boolean add(OverlayPanel overlay)
    {
        return overlays.add(overlay);
    }

    public boolean remove(OverlayPanel overlay)
    {
        return overlays.remove(overlay);
    }
}
