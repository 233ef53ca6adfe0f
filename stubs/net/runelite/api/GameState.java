/* Stand-in for the host client's GameState. */
package net.runelite.api;

public enum GameState
{
    LOGGED_IN
}
