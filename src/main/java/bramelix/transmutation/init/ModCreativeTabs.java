/*
 * Registers one creative tab, titled by a translation key and shown with a philosopher's stone
 * icon, that lists the mod's items.
 */
package bramelix.transmutation.init;

import bramelix.transmutation.ModRegistry;
import bramelix.transmutation.platform.CreativeTabSpec;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class ModCreativeTabs {
    public static final Supplier<CreativeModeTab> MOD_TAB = ModRegistry.REGISTRAR.creativeTab("transmutation_tab",
            new CreativeTabSpec(
                    Component.translatable("itemGroup.transmutation"),
                    () -> new ItemStack(ModItems.PHILOSOPHERS_STONE.get()),
                    (features, output) -> {
                        // Entries appear in the tab in the order they are accepted here, table
                        // first and philosopher's stone last; an item shows up in the tab only
                        // once it is added to this list.
                        output.accept(new ItemStack(ModItems.TRANSMUTATION_TABLE.get()));
                        output.accept(new ItemStack(ModItems.COAL_INGOT.get()));
                        output.accept(new ItemStack(ModItems.CHARCOAL_INGOT.get()));
                        output.accept(new ItemStack(ModItems.MORTAR_AND_PESTLE.get()));
                        output.accept(new ItemStack(ModItems.QUARTZ_DUST.get()));
                        output.accept(new ItemStack(ModItems.NETHERRACK_DUST.get()));
                        output.accept(new ItemStack(ModItems.NETHERQUARTZ_DUST.get()));
                        output.accept(new ItemStack(ModItems.BLAZING_DUST.get()));
                        output.accept(new ItemStack(ModItems.PHILOSOPHERS_STONE.get()));
                    }));

    private ModCreativeTabs() {}

    public static void init() {}
}
