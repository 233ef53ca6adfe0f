/* Stand-in for the host client's item definition: the item's name, from the stand-in world. */
package net.runelite.api;

public interface ItemComposition
{
    String getName();
}
