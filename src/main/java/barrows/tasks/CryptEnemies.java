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
    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isSame(Object o, Object p) {
        return o == p;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    @Inject
    public CryptEnemies(SquireBarrows barrows, SquireBarrowsConfig config) {
        this.barrows = barrows;
        this.config = config;
    }

    public int getRewardPotential() {
        final int potential = Vars.getBit(constants[0]);
        final BarrowsBrother pendingBrother = barrows.getPendingBrother();
        // Account for a pending brother while not all brothers are killed
        if (isNotNull(pendingBrother) && isNotEqual(barrows.countKilledBrothers(), constants[1])) {
            return config.rewardPotential() * constants[2] - potential - pendingBrother.getPotentialValue() + constants[3];
        }
        return config.rewardPotential() * constants[2] - potential;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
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

    private static boolean isNonZero(int code) {
        return code != 0;
    }

    public List<NPC> getAttackingNpcs(int rewardPotential) {
        return NPCs.getAll(n -> {
            if (isSame(n.getInteracting(), Players.getLocal()) && isNonZero(getMonsterNames(rewardPotential).contains(n.getName()) ? 1 : 0)) {
                return constants[6] != 0;
            }
            return constants[5] != 0;
        });
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    public List<String> getMonsterNames(int rewardPotential) {
        final List<String> names = new ArrayList<>();
        final List<String> monsters = new ArrayList<>();
        if (isGreater(rewardPotential, constants[4])) {
            names.add(CryptCreature.BLOODWORM.getName());
            names.add(CryptCreature.SKELETON.getName());
            names.add(CryptCreature.GIANT_CRYPT_RAT.getName());
            names.add(CryptCreature.GIANT_CRYPT_SPIDER.getName());
            return names;
        }
        final CryptCreature[] creatures = CryptCreature.values();
        for (int i = constants[5], length = creatures.length; isLess(i, length); i++) {
            final CryptCreature creature = creatures[i];
            if (isAtMost(creature.getLevel(), rewardPotential)) {
                monsters.add(creature.getName());
            }
        }
        return monsters;
    }
}
