/*
 * Pairs each of the six crypt monsters' NPC names with a level. The tests show CryptEnemies
 * returning these names for a given potential figure.
 */
package barrows.tasks;

public enum CryptCreature
{
    BLOODWORM("Bloodworm", 52),
    CRYPT_RAT("Crypt rat", 43),
    CRYPT_SPIDER("Crypt spider", 56),
    GIANT_CRYPT_RAT("Giant crypt rat", 76),
    GIANT_CRYPT_SPIDER("Giant crypt spider", 79),
    SKELETON("Skeleton", 77);

    private final String npcName;
    private final int level;

    CryptCreature(String npcName, int level)
    {
        this.npcName = npcName;
        this.level = level;
    }

    public String getName()
    {
        return npcName;
    }

    public int getLevel()
    {
        return level;
    }
}
