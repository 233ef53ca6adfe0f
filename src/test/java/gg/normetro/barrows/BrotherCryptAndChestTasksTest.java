/*
 * Drives the brother, crypt and chest tasks through game ticks and checks the recorded actions or
 * the selected brother after each tick.
 */
package gg.normetro.barrows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import barrows.tasks.BarrowsBrother;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

import org.junit.jupiter.api.Test;

class BrotherCryptAndChestTasksTest extends HostedTest
{
    @Test
    void selectsTheNextBrotherOnTheSurfaceWhenTheSelectedOneIsDoneWith()
    {
        // In the crypt the selection is left on the killed Dharok. Only on the surface does
        // SelectBrotherTask move it on.
        world(CRYPT);
        kill(BarrowsBrother.DHAROK);
        start();
        host.tick();
        assertEquals(BarrowsBrother.DHAROK, plugin.getSelectedBrother());

        world(SURFACE);
        kill(BarrowsBrother.DHAROK);
        start();
        host.tick();
        assertEquals(BarrowsBrother.GUTHAN, plugin.getSelectedBrother());

        // Latching Guthan while fewer than five are killed makes him the tunnel brother, so the
        // next tick moves the selection past him to Karil.
        plugin.latchSelectedBrother();
        host.tick();
        assertEquals(BarrowsBrother.KARIL, plugin.getSelectedBrother());
    }

    @Test
    void digsIntoTheSelectedBrothersMoundOrWalksToIt()
    {
        // From 3 tiles away, nothing happens while the plugin is active. Once inactive, the player
        // digs. From SURFACE, the player walks to Dharok's mound.
        world(new WorldPoint(3575, 3295, 0)).inventory.add(new Item(952, "Spade", "Dig"));
        start();
        plugin.setActive(true);
        host.tick();
        assertTrue(world.actions.isEmpty());

        plugin.setActive(false);
        host.tick();
        assertTrue(did("Spade: Dig"));

        player.location = SURFACE;
        host.tick();
        assertTrue(did("walk to (3575, 3298, 0)"));
    }

    @Test
    void climbsTheReachableStaircaseOnceTheBrotherIsKilled()
    {
        // With Dharok killed, the staircase is climbed only on the tick after it becomes
        // reachable.
        world(CRYPT).objects.add(new TileObject("Staircase", CRYPT, "Climb-up"));
        kill(BarrowsBrother.DHAROK);
        start();
        world.objects.get(0).reachable = false;
        host.tick();
        assertFalse(did("Staircase: Climb-up"));

        world.objects.get(0).reachable = true;
        host.tick();
        assertTrue(did("Staircase: Climb-up"));
    }

    @Test
    void opensTheReachableChestOnceNoTargetsAreLeftAndWalksToItOtherwise()
    {
        TileObject chest = new TileObject("Chest", new WorldPoint(3552, 9694, 0), "Open");
        world(CRYPT).objects.add(chest);
        start();
        host.tick();
        assertFalse(did("Chest: Open"));

        // Varbit 463 at 0 keeps the chest shut; at 850 it opens. Clearing reachable then switches
        // to LootChestTask's walk.
        world.varbits.put(463, 850);
        host.tick();
        assertTrue(did("Chest: Open"));
        assertFalse(did("walk to (3552, 9694, 0)"));

        chest.reachable = false;
        host.tick();
        assertTrue(did("walk to (3552, 9694, 0)"));
    }

    @Test
    void exitsToTheHouseOnceTheChestIsOpened()
    {
        // The chest is opened and useHouse is on, but the house is entered only after the brothers
        // widget is put in the world.
        world(CRYPT);
        start();
        set("useHouse", true);
        plugin.setChestOpened(true);
        host.tick();
        assertFalse(did("enter house"));

        world.widgets.put(WidgetInfo.BARROWS_BROTHERS.getId(), new Widget(WidgetInfo.BARROWS_BROTHERS.getId(), 0));
        host.tick();
        assertTrue(did("enter house"));
    }
}
