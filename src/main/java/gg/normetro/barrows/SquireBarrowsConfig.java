/*
 * Settings stored under the group "squirebarrows". The tests change them by key through
 * ConfigManager.setConfiguration. Each item returns its default below until a value is stored. The
 * tasks read them to decide whether to bank, use the house, restore mid trip, use special attacks,
 * and which gear and offensive prayer to use.
 */
package gg.normetro.barrows;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@ConfigGroup("squirebarrows")
public interface SquireBarrowsConfig extends Config
{
    /**
     * When on and the player is away, the tests show the bank loadout being withdrawn, or a walk
     * toward a bank while it is closed.
     */
    @ConfigItem(keyName = "useBank", name = "Use bank")
    default boolean useBank()
    {
        return false;
    }

    /**
     * Turning this on makes CheckState set the plugin active on the next tick in the test.
     */
    @ConfigItem(keyName = "bankForPrayer", name = "Bank for prayer")
    default boolean bankForPrayer()
    {
        return false;
    }

    @ConfigItem(keyName = "bankForFood", name = "Bank for food")
    default boolean bankForFood()
    {
        return false;
    }

    /**
     * Read by ExitBarrowsTask. In the tests it also lets the house pool run, and with
     * restoreMidTrip it lets the player go to the house.
     */
    @ConfigItem(keyName = "useHouse", name = "Use house")
    default boolean useHouse()
    {
        return false;
    }

    /**
     * With this on, the tests enter the house at 0 prayer points. On the surface with five killed,
     * they enter at 40 of level 65 but not of level 64.
     */
    @ConfigItem(keyName = "restoreMidTrip", name = "Restore mid trip")
    default boolean restoreMidTrip()
    {
        return false;
    }

    @ConfigItem(keyName = "neverRisk", name = "Never risk")
    default boolean neverRisk()
    {
        return false;
    }

    /**
     * With this on and Ahrim spec gear set, the test swaps to that gear and then toggles the
     * special attack once it is worn.
     */
    @ConfigItem(keyName = "specOnAhrim", name = "Spec on Ahrim")
    default boolean specOnAhrim()
    {
        return false;
    }

    @ConfigItem(keyName = "specOnKaril", name = "Spec on Karil")
    default boolean specOnKaril()
    {
        return false;
    }

    /**
     * Default of 50 hitpoints.
     */
    @ConfigItem(keyName = "eatAtHp", name = "Eat at hitpoints")
    default int eatAtHp()
    {
        return 50;
    }

    /**
     * Default of 87. The tests' base reward-potential figure is 870 with no kills recorded.
     */
    @ConfigItem(keyName = "rewardPotential", name = "Reward potential (percent)")
    default int rewardPotential()
    {
        return 87;
    }

    /**
     * Each gear box starts empty. An unset box yields an empty id array, as getTunnelGearIds shows
     * in BarrowsRulesTest.
     */
    @ConfigItem(keyName = "tunnelGear", name = "Tunnel gear")
    default ConfigStorageBox<EquipmentSetup> tunnelGear()
    {
        return new ConfigStorageBox<>();
    }

    /**
     * In the test this is used for Torag, who has no box of his own.
     */
    @ConfigItem(keyName = "mageGear", name = "Mage gear")
    default ConfigStorageBox<EquipmentSetup> mageGear()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "ahrimGear", name = "Ahrim gear")
    default ConfigStorageBox<EquipmentSetup> ahrimGear()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "karilGear", name = "Karil gear")
    default ConfigStorageBox<EquipmentSetup> karilGear()
    {
        return new ConfigStorageBox<>();
    }

    /**
     * There is no Dharok spec box. The test expects Dharok's spec gear, and Karil's while unset,
     * to be empty arrays.
     */
    @ConfigItem(keyName = "ahrimSpecGear", name = "Ahrim spec gear")
    default ConfigStorageBox<EquipmentSetup> ahrimSpecGear()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "karilSpecGear", name = "Karil spec gear")
    default ConfigStorageBox<EquipmentSetup> karilSpecGear()
    {
        return new ConfigStorageBox<>();
    }

    /**
     * Holds the items withdrawn when banking. If the bank lacks them, the test shows the plugin
     * stopping.
     */
    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout")
    default ConfigStorageBox<BankLoadout> bankLoadout()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "karilOffensive", name = "Karil offensive prayer")
    default OffensivePrayer karilOffensive()
    {
        // NONE yields an empty prayer list, so nothing offensive is turned on.
        return OffensivePrayer.NONE;
    }

    @ConfigItem(keyName = "ahrimOffensive", name = "Ahrim offensive prayer")
    default OffensivePrayer ahrimOffensive()
    {
        return OffensivePrayer.NONE;
    }

    @ConfigItem(keyName = "defaultOffensive", name = "Default offensive prayer")
    default OffensivePrayer defaultOffensive()
    {
        return OffensivePrayer.NONE;
    }

    @ConfigItem(keyName = "tunnelOffensive", name = "Tunnel offensive prayer")
    default OffensivePrayer tunnelOffensive()
    {
        return OffensivePrayer.NONE;
    }
}
