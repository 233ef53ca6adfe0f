/* Stand-in for the host client's RSClient: whether the client is a testing client. */
package net.runelite.rs.api;

public interface RSClient
{
    boolean isTesting();
}
