/*
 * Works out how much reward potential is left in the Barrows crypt from a game varbit and the
 * configured target. That figure then picks which crypt creature names count as threats. It also
 * picks out the NPCs that are targeting the local player under one of those names. Callers pass
 * the result of getRewardPotential into getAttackingNpcs or getMonsterNames. The static
 * initializer must fill the constants table before any method reads it.
 */
package barrows.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;

@Singleton
public class CryptEnemies {
    private final SquireBarrowsConfig config;
    private final SquireBarrows barrows;
    /**
     * Filled once by initConstants: index 0 is 463, 1 is 6, 2 is 10, 3 is 2, 4 is 80, 5 is 0 and 6
     * is 1.
     */
    private static int[] constants;

    static {
        initConstants();
    }

    @Inject
    public CryptEnemies(SquireBarrows barrows, SquireBarrowsConfig config) {
        this.barrows = barrows;
        this.config = config;
    }

    public int getRewardPotential() {
        // The varbit read through constants[0] is subtracted from the configured target scaled by
        // constants[2].
        final int potential = Vars.getBit(constants[0]);
        final BarrowsBrother pendingBrother = barrows.getPendingBrother();
        // Account for a pending brother while not all brothers are killed
        if (pendingBrother != null && barrows.countKilledBrothers() != constants[1]) {
            // With config 88, varbit 500 and a pending value of 40, this gives 880 - 500 - 40 + 2
            // = 342. With no pending brother, or once the killed count reaches 6, the result is
            // 880 - 500 = 380.
            return config.rewardPotential() * constants[2] - potential - pendingBrother.getPotentialValue() + constants[3];
        }
        return config.rewardPotential() * constants[2] - potential;
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = ~0x2400 & 0x25CF;
        constants[1] = 0x38 ^ 0x54 ^ (0xD8 ^ 0xB2);
        constants[2] = 89 + 58 - 52 + 65 ^ 153 + 4 - 105 + 118;
        constants[3] = "  ".length();
        constants[4] = 0x5C ^ 0xC;
        constants[5] = (0x79 ^ 0x44 ^ (0xCD ^ 0xA0)) & (43 + 82 - -23 + 49 ^ 120 + 17 - 106 + 118 ^ -" ".length());
        constants[6] = " ".length();
    }

    public List<NPC> getAttackingNpcs(int rewardPotential) {
        return NPCs.getAll(n -> {
            if (n.getInteracting() == Players.getLocal() && getMonsterNames(rewardPotential).contains(n.getName())) {
                // Keeps an NPC (true) only when it targets the local player and its name is in the
                // list. The name list is rebuilt for every NPC checked.
                return constants[6] != 0;
            }
            return constants[5] != 0;
        });
    }

    public List<String> getMonsterNames(int rewardPotential) {
        final List<String> names = new ArrayList<>();
        final List<String> monsters = new ArrayList<>();
        // Above 80 the four fixed names are returned whatever their levels. Otherwise every
        // creature whose level is at most the potential is listed, scanning the enum from index 0
        // in declaration order.
        if (rewardPotential > constants[4]) {
            names.add(CryptCreature.BLOODWORM.getName());
            names.add(CryptCreature.SKELETON.getName());
            names.add(CryptCreature.GIANT_CRYPT_RAT.getName());
            names.add(CryptCreature.GIANT_CRYPT_SPIDER.getName());
            return names;
        }
        final CryptCreature[] creatures = CryptCreature.values();
        for (int i = constants[5], length = creatures.length; i < length; i++) {
            final CryptCreature creature = creatures[i];
            if (creature.getLevel() <= rewardPotential) {
                monsters.add(creature.getName());
            }
        }
        return monsters;
    }
}
