/* Stand-in for the scripting API's SpellBook: the spells the plugin names, with their levels. */
package net.unethicalite.api.magic;

public final class SpellBook
{
    public enum Standard
    {
        IBAN_BLAST(50);

        private final int level;

        Standard(int level)
        {
            this.level = level;
        }

        public int getLevel()
        {
            return level;
        }
    }
}
