/* Stand-in for the host client's LineComponent and its builder: a left and a right text. */
package net.runelite.client.ui.overlay.components;

public class LineComponent implements LayoutableRenderableEntity
{
    private String left;
    private String right;

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public String toString()
    {
        return left + ": " + right;
    }

    public static class Builder
    {
        private final LineComponent line = new LineComponent();

        public Builder left(String left)
        {
            line.left = left;
            return this;
        }

        public Builder right(String right)
        {
            line.right = right;
            return this;
        }

        public LineComponent build()
        {
            return line;
        }
    }
}
