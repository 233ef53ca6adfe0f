/* Stand-in for the host client's ChatMessageManager: a queued message is recorded. */
package net.runelite.client.chat;

import net.unethicalite.client.Static;

public class ChatMessageManager
{
    public void queue(QueuedMessage message)
    {
        Static.getClient().record("chat " + message.type + ": " + message.runeLiteFormattedMessage);
    }
}
