/* Stand-in for the host client's ChatColorType. */
package net.runelite.client.chat;

public enum ChatColorType
{
    NORMAL,
    HIGHLIGHT
}
