/*
 * Turns config storage boxes into equipment item-id arrays and the selected bank loadout. The id
 * accessors choose a setup by tunnel use, by brother or by special-attack need, and every id
 * lookup goes through getGearIds. That method swaps a missing selection for an empty array.
 */
package barrows.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.barrows.SquireBarrowsConfig;

import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@Singleton
public class GearLoadouts {
    private final SquireBarrowsConfig config;
    /**
     * Its only entry works out to 0x29 & ~0x29, which is zero, so new int[emptyIds[0]] is an empty
     * array rather than null.
     */
    private static int[] emptyIds;

    static {
        initEmptyIds();
    }

    public int[] getTunnelGearIds() {
        return getGearIds(config.tunnelGear());
    }


    private static void initEmptyIds() {
        emptyIds = new int[1];
        emptyIds[0] = (0xA2 ^ 0x8B) & ~(0x63 ^ 0x4A);
    }

    public int[] getGearIds(ConfigStorageBox<EquipmentSetup> configBox) {
        EquipmentSetup selected = configBox.selected(EquipmentSetup.class);
        // A null selection becomes an empty id array, so callers can loop over the result without
        // a null check.
        return selected != null ? selected.getIds() : new int[emptyIds[0]];
    }

    @Inject
    public GearLoadouts(SquireBarrowsConfig config) {
        this.config = config;
    }

    public int[] getGearIdsFor(BarrowsBrother brother) {
        // Ahrim and Karil each get their own setup; every other brother falls back to the mage
        // setup.
        switch (brother) {
            case AHRIM:
                return getGearIds(config.ahrimGear());
            case KARIL:
                return getGearIds(config.karilGear());
            default:
                return getGearIds(config.mageGear());
        }
    }

    public int[] getSpecGearIdsFor(BarrowsBrother brother) {
        switch (brother) {
            case AHRIM:
                return getGearIds(config.ahrimSpecGear());
            case KARIL:
                return getGearIds(config.karilSpecGear());
            default:
                // Only Ahrim and Karil have special-attack setups; any other brother gets an empty
                // array.
                return new int[emptyIds[0]];
        }
    }

    public BankLoadout getBankLoadout() {
        return config.bankLoadout().selected(BankLoadout.class);
    }
}
