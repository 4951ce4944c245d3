/*
 * Registers the menu types for the transmutation table and the mortar, each built from its menu's
 * constructor; the mortar's registry name is mortar_and_pestle.
 */
package bramelix.transmutation.init;

import bramelix.transmutation.ModRegistry;
import bramelix.transmutation.menu.MortarMenu;
import bramelix.transmutation.menu.TransmutationTableMenu;

import java.util.function.Supplier;

import net.minecraft.world.inventory.MenuType;

public final class ModMenus {
    public static final Supplier<MenuType<TransmutationTableMenu>> TRANSMUTATION_TABLE = ModRegistry.REGISTRAR.menu("transmutation_table", TransmutationTableMenu::new);

    public static final Supplier<MenuType<MortarMenu>> MORTAR = ModRegistry.REGISTRAR.menu("mortar_and_pestle", MortarMenu::new);

    private ModMenus() {}

    public static void init() {}
}
