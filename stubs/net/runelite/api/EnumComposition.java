/* Stand-in for the host client's game enum: key -> int, from the stand-in world. */
package net.runelite.api;

public interface EnumComposition
{
    int getIntValue(int key);
}
