/*
 * Gives each test a fresh world at one position and starts the plugin through BarrowsExample.host,
 * so tests use the same injector and event bus as a host. Helpers mark brothers killed, set config
 * values, check recorded actions and build gear boxes.
 */
package gg.normetro.barrows;

import barrows.tasks.BarrowsBrother;

import gg.normetro.example.BarrowsExample;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

// Sets a stand-in world and starts the plugin through the example's host part.
abstract class HostedTest
{
    /**
     * SURFACE and CRYPT are within the Barrows area used by the tasks; AWAY is outside it.
     */
    static final WorldPoint SURFACE = new WorldPoint(3565, 3290, 0);
    static final WorldPoint CRYPT = new WorldPoint(3551, 9700, 0);
    static final WorldPoint AWAY = new WorldPoint(3200, 3200, 0);

    Client world;
    Player player;
    BarrowsExample host;
    SquireBarrows plugin;

    Client world(WorldPoint at)
    {
        world = new Client();
        player = new Player("Squire", at);
        world.localPlayer = player;
        // The world's only map region is the one holding the start point, so moving
        // player.location later leaves the regions unchanged.
        world.mapRegions = new int[]{at.getRegionID()};
        return world;
    }

    SquireBarrows start()
    {
        // Call this after world(...) so the host binds the world just built; calling it again
        // builds a new host and plugin.
        host = BarrowsExample.host(world);
        plugin = host.plugin;
        return plugin;
    }

    void set(String key, Object value)
    {
        // Writes to the same group the config interface declares, so the plugin's config reads the
        // new value on its next call.
        host.configManager.setConfiguration("squirebarrows", key, value);
    }

    void kill(BarrowsBrother... brothers)
    {
        for (BarrowsBrother brother : brothers)
        {
            // Setting a brother's varbit to 1 is how every test marks him killed.
            world.varbits.put(brother.getVarbit(), 1);
        }
    }

    boolean did(String action)
    {
        return world.actions.contains(action);
    }

    static ConfigStorageBox<EquipmentSetup> weapon(int id)
    {
        return new ConfigStorageBox<>(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, id)));
    }

    static String swapTo(int weaponId)
    {
        // This is the text recorded for a gear swap: eleven equipment slots with only the weapon
        // at index 3 set, the others at -1.
        return "swap to [-1, -1, -1, " + weaponId + ", -1, -1, -1, -1, -1, -1, -1]";
    }
}
