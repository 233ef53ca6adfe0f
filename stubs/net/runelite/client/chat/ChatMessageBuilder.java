/* Stand-in for the host client's ChatMessageBuilder: colours become plain tags. */
package net.runelite.client.chat;

public class ChatMessageBuilder
{
    private final StringBuilder text = new StringBuilder();

    /**
     * Writes <normal> or <highlight>, unlike RuneLite, which writes <colNORMAL> or <colHIGHLIGHT>.
     */
    public ChatMessageBuilder append(ChatColorType color)
    {
        text.append('<').append(color.name().toLowerCase()).append('>');
        return this;
    }

    public ChatMessageBuilder append(String part)
    {
        text.append(part);
        return this;
    }

    public String build()
    {
        return text.toString();
    }
}
