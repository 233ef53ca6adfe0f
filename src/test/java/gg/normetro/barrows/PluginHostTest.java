/*
 * Runs the plugin's whole life through the host: start registers the info box overlay, a tick runs
 * a task, and shutdown removes the overlay and resets the run state.
 */
package gg.normetro.barrows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import barrows.tasks.BarrowsBrother;

import gg.normetro.barrows.overlay.BarrowsInfoBox;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class PluginHostTest extends HostedTest
{
    @Test
    void startsThroughTheHostRunsItsTasksOnATickAndStops()
    {
        // Beside Dharok's mound with a spade, the first tick digs, and the manager reports
        // "Entering crypt" as its current task.
        world(new WorldPoint(3574, 3297, 0)).inventory.add(new Item(952, "Spade", "Dig"));
        start();
        assertTrue(host.overlayManager.overlays.get(0) instanceof BarrowsInfoBox);

        host.tick();
        assertEquals("Spade: Dig", world.actions.get(0));
        assertEquals("Entering crypt", plugin.getManager().getCurrentTask());

        plugin.setChestOpened(true);
        plugin.setSelectedBrother(BarrowsBrother.KARIL);
        plugin.latchSelectedBrother();
        // Shutdown undoes the chest flag and the Karil selection, returning to Dharok with no
        // pending brother.
        plugin.shutDown();
        assertTrue(host.overlayManager.overlays.isEmpty());
        assertFalse(plugin.isChestOpened());
        assertEquals(BarrowsBrother.DHAROK, plugin.getSelectedBrother());
        assertNull(plugin.getPendingBrother());

        // A tick after shutdown adds no action, so the count stays at 1.
        host.tick();
        assertEquals(1, world.actions.size());
    }
}
