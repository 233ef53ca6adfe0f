/*
 * Drives the plugin's other tasks tick by tick in set-up worlds and checks the exact actions
 * recorded. The tests cover prayers, the sarcophagus dialog, attacking brothers and tunnel
 * monsters, restoring, the house pool, walking and banking, item drops, the puzzle widget, run
 * reset, target tracking and loot counting.
 */
package gg.normetro.barrows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import barrows.tasks.BarrowsBrother;

import java.util.List;
import java.util.Map;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;

import org.junit.jupiter.api.Test;

class PluginTasksTest extends HostedTest
{
    /**
     * Adds an NPC at CRYPT that is interacting with the player, which is what NpcFilters.isTarget
     * tests for.
     */
    private NPC attacker(String name)
    {
        NPC npc = new NPC(name, CRYPT);
        npc.interacting = player;
        world.npcs.add(npc);
        return npc;
    }

    @Test
    void prayersGoOffWhenNothingAttacks()
    {
        // With nothing attacking, the first tick has no active prayer and records nothing; once
        // Piety is active, prayers are disabled.
        world(CRYPT).prayerPoints = 10;
        start();
        host.tick();
        assertFalse(did("disable prayers"));

        world.activePrayers.add(Prayer.PIETY);
        host.tick();
        assertTrue(did("disable prayers"));
    }

    @Test
    void sarcophagusDialogLatchesTheBrotherAndContinuesOnlyWithFiveKilled()
    {
        // With the dialog open, Verac is latched as pending and nothing is clicked until five
        // brothers are killed; then the dialog is continued and option one is chosen.
        world(CRYPT).dialogOpen = true;
        start().setSelectedBrother(BarrowsBrother.VERAC);
        host.tick();
        assertEquals(BarrowsBrother.VERAC, plugin.getPendingBrother());
        assertTrue(world.actions.isEmpty());

        kill(BarrowsBrother.AHRIM, BarrowsBrother.DHAROK, BarrowsBrother.GUTHAN, BarrowsBrother.KARIL, BarrowsBrother.TORAG);
        host.tick();
        assertTrue(did("dialog [PLAIN_CONTINUE, CHAT_OPTION_ONE]"));
    }

    @Test
    void brotherIsAttackedAfterAutocastAndSpecialAttackSetUp()
    {
        // While autocast is off, the tick only clicks the two widgets put in the world, in that
        // order; no attack or gear swap happens yet.
        world(CRYPT).equipment.add(1409);
        world.levels.put(Skill.MAGIC, 50);
        world.widgets.put(38862874, new Widget(38862874, 0));
        world.widgets.put(13172737, new Widget(13172737, 0));
        NPC ahrim = attacker("Ahrim the Blighted");
        start().setSelectedBrother(BarrowsBrother.AHRIM);
        set("ahrimGear", weapon(10));
        host.tick();
        assertEquals(List.of("widget 593.26: menu 1, 57, -1, 38862874", "widget 201.1: menu 1, 57, 47, 13172737"), world.actions);

        // Once autocasting, the player swaps to the Ahrim gear with weapon 10 and attacks Ahrim,
        // who becomes the target NPC.
        world.autoCasting = true;
        host.tick();
        assertTrue(did(swapTo(10)));
        assertTrue(did("Ahrim the Blighted: null"));
        assertSame(ahrim, plugin.getTargetNpc());

        set("specOnAhrim", true);
        set("ahrimSpecGear", weapon(20));
        // Spec gear is weapon 20; enum 906 maps 20 to 500, and energy is 50. The first tick swaps
        // gear; the spec is toggled once 20 is equipped.
        world.enums.put(906, Map.of(20, 500));
        world.specEnergy = 50;
        host.tick();
        assertTrue(did(swapTo(20)));
        world.equipment.add(20);
        host.tick();
        assertTrue(did("toggle spec"));
    }

    @Test
    void tunnelMonsterIsAttackedInTunnelGearOnlyWhileTheRunWantsIt()
    {
        world(CRYPT).npcs.add(new NPC("Dharok the Wretched", CRYPT));
        player.interacting = world.npcs.get(0);
        attacker("Skeleton");
        start();
        set("tunnelGear", weapon(30));
        // No tunnel attack happens while the player is interacting with Dharok, while the chest is
        // opened, or while varbit 463 is 850.
        host.tick();
        assertFalse(did("Skeleton: "));

        player.interacting = null;
        plugin.setChestOpened(true);
        host.tick();
        assertFalse(did("Skeleton: "));

        world.varbits.put(463, 850);
        plugin.setChestOpened(false);
        host.tick();
        assertFalse(did("Skeleton: "));

        // At 0 the skeleton is attacked in tunnel gear. The two actions are read after the first
        // recorded action.
        world.varbits.put(463, 0);
        host.tick();
        assertEquals(List.of(swapTo(30), "Skeleton: "), world.actions.subList(1, 3));
    }

    @Test
    void restoringEatingAndClaimingStopAtTheHiddenStringsOnceTheirGuardsPass()
    {
        // With all these guards met, a single tick records no action at all.
        world(CRYPT).inventory.add(new Item(2434, "Prayer potion(4)", "Drink"));
        world.varbits.put(463, 850);
        kill(BarrowsBrother.values());
        world.objects.add(new TileObject("Chest", CRYPT, "Search"));
        attacker("Skeleton");
        start();
        host.tick();
        assertTrue(world.actions.isEmpty());
    }

    @Test
    void poolInTheHouseClearsTheChestAndDrinksWhenUseful()
    {
        // In the house with the chest opened, the first tick clears the chest flag but does not
        // drink. With 0 hitpoints of level 99 the pool is used.
        world(AWAY).insideHouse = true;
        world.prayerPoints = 1;
        world.hitpoints = 1;
        world.runEnabled = true;
        world.specEnergy = 100;
        world.runEnergy = 100;
        start().setChestOpened(true);
        set("useHouse", true);
        host.tick();
        assertFalse(plugin.isChestOpened());
        assertFalse(did("drink from pool"));

        world.hitpoints = 0;
        world.levels.put(Skill.HITPOINTS, 99);
        host.tick();
        assertTrue(did("drink from pool"));
    }

    @Test
    void awayFromBarrowsItRunsAndWalksThereUnlessBanking()
    {
        // Active means no walking. Once inactive, the player walks to (3563, 3313, 0). Run is
        // toggled at 21 energy but not at 20.
        world(AWAY).runEnergy = 20;
        start().setActive(true);
        host.tick();
        assertTrue(world.actions.isEmpty());

        plugin.setActive(false);
        host.tick();
        assertEquals(List.of("walk to (3563, 3313, 0)"), world.actions);

        world.runEnergy = 21;
        host.tick();
        assertTrue(did("toggle run"));
    }

    @Test
    void goesToTheHouseWithoutPrayerOrWithFiveKilledAndPrayerMissing()
    {
        // Mid-trip restoring enters the house at 0 prayer points, not at 1.
        world(CRYPT).prayerPoints = 1;
        start();
        set("restoreMidTrip", true);
        host.tick();
        assertFalse(did("enter house"));

        world.prayerPoints = 0;
        host.tick();
        assertTrue(did("enter house"));

        // With five killed and Verac selected, 40 prayer points of level 64 is 24 short and no
        // trip is made; of level 65 it is 25 short and the house is entered.
        world(SURFACE).prayerPoints = 40;
        world.levels.put(Skill.PRAYER, 64);
        kill(BarrowsBrother.AHRIM, BarrowsBrother.DHAROK, BarrowsBrother.GUTHAN, BarrowsBrother.KARIL, BarrowsBrother.TORAG);
        start().setSelectedBrother(BarrowsBrother.VERAC);
        set("restoreMidTrip", true);
        host.tick();
        assertFalse(did("enter house"));

        world.levels.put(Skill.PRAYER, 65);
        host.tick();
        assertTrue(did("enter house"));
    }

    @Test
    void bankingWithdrawsTheLoadoutOrStopsWhenTheBankLacksIt()
    {
        // Both potions are withdrawn and the plugin goes inactive. The next active tick walks back
        // to (3563, 3313, 0).
        world(AWAY).bankOpen = true;
        world.bank.add(new Item(2434, "Prayer potion(4)"));
        world.bank.add(new Item(2434, "Prayer potion(4)"));
        start().setActive(true);
        set("useBank", true);
        set("bankLoadout", new ConfigStorageBox<>(new BankLoadout(new InventorySetup(2434, 2434))));
        host.tick();
        assertEquals(List.of("withdraw Prayer potion(4)", "withdraw Prayer potion(4)"), world.actions);
        assertFalse(plugin.isActive());

        plugin.setActive(true);
        host.tick();
        assertFalse(plugin.isActive());
        assertEquals("walk to (3563, 3313, 0)", world.actions.get(2));

        // Removing an item makes the inventory lack the loadout, and the plugin stops, which
        // removes its overlay.
        world.inventory.remove(0);
        plugin.setActive(true);
        host.tick();
        assertTrue(host.overlayManager.overlays.isEmpty());
    }

    @Test
    void walksToTheNearestBankWhileBankingWithTheBankClosed()
    {
        // Near that spot with banking on and the bank closed, the plugin first tries to open the
        // bank and then walks to CANIFIS_BANK.
        world(new WorldPoint(3500, 3470, 0));
        start().setActive(true);
        set("useBank", true);
        host.tick();
        assertEquals(List.of("open bank", "walk to CANIFIS_BANK"), world.actions.subList(0, 2));
    }

    @Test
    void checkStateDropsItem9085StartsBankingAndWalksAwayFromAnOpenedChest()
    {
        // Item 9085 is dropped on the first tick. With bankForPrayer on, the plugin turns active.
        // An opened chest makes it walk away.
        world(SURFACE).inventory.add(new Item(9085, "Vial"));
        start();
        host.tick();
        assertEquals("drop Vial", world.actions.get(0));

        set("bankForPrayer", true);
        host.tick();
        assertTrue(plugin.isActive());

        plugin.setChestOpened(true);
        host.tick();
        assertTrue(did("walk to (3563, 3313, 0)"));
    }

    @Test
    void puzzleAnswerIsClickedThenConfirmedAndClearedOnClose()
    {
        // The puzzle group 25 gets widgets at 25.12 to 25.17, with models 50, 97 and 10 on the odd
        // children.
        world(AWAY).widgets.put(25 << 16, new Widget(25 << 16, 100));
        int[] models = {50, 97, 10};
        for (int i = 0; i < 3; i++)
        {
            world.widgets.put(0x19000D + 2 * i, new Widget(0x19000D + 2 * i, models[i]));
            world.widgets.put(0x19000C + 2 * i, new Widget(0x19000C + 2 * i, 0));
        }
        start().setActive(true);
        // Loading group 25 clicks child 15. The following tick sends an examine message and clicks
        // child 14. Closing the group clears the stored widget.
        host.eventBus.post(new WidgetLoaded(25));
        assertEquals(List.of("widget 25.15: "), world.actions);

        host.tick();
        assertTrue(did("chat ITEM_EXAMINE: <highlight>1638415<normal>"));
        assertTrue(did("widget 25.14: option 0"));

        host.eventBus.post(new WidgetClosed(25));
        assertNull(plugin.getPuzzleWidget());
    }

    @Test
    void runResetsAwayFromBarrowsAndTargetAndLootAreTracked()
    {
        world(AWAY);
        kill(BarrowsBrother.values());
        // Away from barrows the selection holds while the chest is unopened. Once the chest is
        // opened, the tick resets to Dharok with no pending brother.
        start().setSelectedBrother(BarrowsBrother.VERAC);
        plugin.latchSelectedBrother();
        plugin.setActive(true);
        host.tick();
        assertEquals(BarrowsBrother.VERAC, plugin.getSelectedBrother());

        plugin.setChestOpened(true);
        host.tick();
        assertEquals(BarrowsBrother.DHAROK, plugin.getSelectedBrother());
        assertNull(plugin.getPendingBrother());

        NPC target = new NPC("Verac the Defiled", CRYPT);
        plugin.setTargetNpc(target);
        // Only the despawn of the tracked target clears it; a Skeleton despawning leaves it set.
        host.eventBus.post(new NpcDespawned(new NPC("Skeleton", CRYPT)));
        assertSame(target, plugin.getTargetNpc());
        host.eventBus.post(new NpcDespawned(target));
        assertNull(plugin.getTargetNpc());

        // Loot of Coins leaves the count at 0, while Ahrim's hood raises it to 1.
        host.eventBus.post(new LootReceived(List.of(new Item(995, "Coins"))));
        assertEquals(0, plugin.getLootCount());
        host.eventBus.post(new LootReceived(List.of(new Item(4708, "Ahrim's hood"))));
        assertEquals(1, plugin.getLootCount());
    }
}
