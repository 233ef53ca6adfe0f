/* Stand-in for the host client's QueuedMessage and its builder. */
package net.runelite.client.chat;

import net.runelite.api.ChatMessageType;

public class QueuedMessage
{
    ChatMessageType type;
    String runeLiteFormattedMessage;

    public static Builder builder()
    {
        return new Builder();
    }

    public static class Builder
    {
        private final QueuedMessage message = new QueuedMessage();

        public Builder type(ChatMessageType type)
        {
            message.type = type;
            return this;
        }

        public Builder runeLiteFormattedMessage(String text)
        {
            message.runeLiteFormattedMessage = text;
            return this;
        }

        /**
         * Every call returns the same object, unlike RuneLite's Lombok builder, which makes a new
         * one each time.
         */
        public QueuedMessage build()
        {
            return message;
        }
    }
}
