/* Stand-in for the host client's Skill. */
package net.runelite.api;

public enum Skill
{
    HITPOINTS,
    PRAYER,
    MAGIC
}
