/* Stand-in for the host client's TitleComponent and its builder. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public class TitleComponent implements LayoutableRenderableEntity
{
    private String text;
    private Color color;

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public String toString()
    {
        return text;
    }

    public static class Builder
    {
        private final TitleComponent title = new TitleComponent();

        public Builder text(String text)
        {
            title.text = text;
            return this;
        }

        public Builder color(Color color)
        {
            title.color = color;
            return this;
        }

        public TitleComponent build()
        {
            return title;
        }
    }
}
