/* Stand-in for the host client's Config marker. */
package net.runelite.client.config;

public interface Config
{
}
