/* Stand-in for the host client's OverlayPosition. */
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
    BOTTOM_LEFT
}
