/* Stand-in for the host client's panel child: rendered as its text. */
package net.runelite.client.ui.overlay.components;

public interface LayoutableRenderableEntity
{
}
