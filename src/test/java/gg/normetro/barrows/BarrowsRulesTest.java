/*
 * Checks rules the tasks rely on: the reward potential figure as brothers are latched and killed,
 * which crypt monster names fit a remaining figure, which configured gear applies to each brother,
 * how the next brother is chosen, and what counts as a brother. Each test builds a world with
 * HostedTest, then starts the plugin.
 */
package gg.normetro.barrows;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import barrows.tasks.BarrowsBrother;
import barrows.tasks.CryptEnemies;
import barrows.tasks.GearLoadouts;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Player;

import org.junit.jupiter.api.Test;

class BarrowsRulesTest extends HostedTest
{
    @Test
    void rewardPotentialStillWantedCountsAPendingBrotherUntilAllSixAreKilled()
    {
        // Varbit 463 at 300 lowers the starting 870 to 570.
        world(CRYPT).varbits.put(463, 300);
        start();
        assertEquals(870 - 300, plugin.getRewardPotential());

        // Latching Ahrim, whose potential value is 100, changes the figure to 870 - 300 - 100 + 2
        // = 472.
        plugin.setSelectedBrother(BarrowsBrother.AHRIM);
        plugin.latchSelectedBrother();
        assertEquals(870 - 300 - 100 + 2, plugin.getRewardPotential());

        // Once all six are killed, the pending brother is no longer counted and the figure returns
        // to 570.
        kill(BarrowsBrother.values());
        assertEquals(870 - 300, plugin.getRewardPotential());
    }

    @Test
    void monsterNamesFitThePotentialStillWanted()
    {
        world(CRYPT);
        start();
        CryptEnemies enemies = host.injector.getInstance(CryptEnemies.class);
        // At 81 the names are Bloodworm (52), Skeleton (77), Giant crypt rat (76) and Giant crypt
        // spider (79). At 56 they are Bloodworm (52), Crypt rat (43) and Crypt spider (56). At 42
        // there are none.
        assertEquals(List.of("Bloodworm", "Skeleton", "Giant crypt rat", "Giant crypt spider"), enemies.getMonsterNames(81));
        assertEquals(List.of("Bloodworm", "Crypt rat", "Crypt spider"), enemies.getMonsterNames(56));
        assertTrue(enemies.getMonsterNames(42).isEmpty());
    }

    @Test
    void gearFollowsTheBrother()
    {
        world(CRYPT);
        GearLoadouts gear = start().getGearLoadouts();
        set("ahrimGear", weapon(1));
        set("karilGear", weapon(2));
        set("mageGear", weapon(3));
        set("ahrimSpecGear", weapon(4));
        // Index 3 of the id arrays holds the weapon, as in HostedTest.swapTo.
        assertEquals(1, gear.getGearIdsFor(BarrowsBrother.AHRIM)[3]);
        assertEquals(2, gear.getGearIdsFor(BarrowsBrother.KARIL)[3]);
        assertEquals(3, gear.getGearIdsFor(BarrowsBrother.TORAG)[3]);
        assertEquals(4, gear.getSpecGearIdsFor(BarrowsBrother.AHRIM)[3]);
        assertArrayEquals(new int[0], gear.getSpecGearIdsFor(BarrowsBrother.DHAROK));
        assertArrayEquals(new int[0], gear.getSpecGearIdsFor(BarrowsBrother.KARIL));
        assertArrayEquals(new int[0], gear.getTunnelGearIds());
    }

    @Test
    void nextBrotherSkipsKilledOnesAndWraps()
    {
        world(SURFACE);
        kill(BarrowsBrother.GUTHAN, BarrowsBrother.KARIL);
        // Starting from Dharok, the next brother skips killed Guthan and Karil and lands on Torag.
        // Two more steps pass Verac and wrap to Ahrim.
        start().selectNextBrother();
        assertEquals(BarrowsBrother.TORAG, plugin.getCurrentBrother());
        plugin.selectNextBrother();
        plugin.selectNextBrother();
        assertEquals(BarrowsBrother.AHRIM, plugin.getCurrentBrother());
    }

    @Test
    void onlyAnNpcNamedAsABrotherIsABrother()
    {
        // Only the NPC with a brother's exact name passes. A Skeleton NPC and a Player with
        // Karil's name both fail.
        assertTrue(BarrowsBrother.isBrother(new NPC("Karil the Tainted", CRYPT)));
        assertFalse(BarrowsBrother.isBrother(new NPC("Skeleton", CRYPT)));
        assertFalse(BarrowsBrother.isBrother(new Player("Karil the Tainted", CRYPT)));
    }
}
