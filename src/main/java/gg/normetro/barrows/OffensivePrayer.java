package gg.normetro.barrows;

import java.util.List;

import net.runelite.api.Prayer;

// The offensive prayer put on before the protection prayer: none, or one.
public enum OffensivePrayer
{
    NONE(null),
    PIETY(Prayer.PIETY),
    RIGOUR(Prayer.RIGOUR),
    AUGURY(Prayer.AUGURY);

    private final Prayer prayer;

    OffensivePrayer(Prayer prayer)
    {
        this.prayer = prayer;
    }

    public List<Prayer> getPrayers()
    {
        return null == prayer ? List.of() : List.of(prayer);
    }
}
