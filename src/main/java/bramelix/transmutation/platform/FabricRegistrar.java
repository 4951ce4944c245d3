/*
 * Registers each kind of game content under the id that Constants.id builds from the given name,
 * writing into the built-in registries at the moment each method is called. Each method calls its
 * factory once, registers the result, and returns a supplier that closes over that single
 * instance, so later get() calls never build anything new. Menus and creative tabs differ in that
 * they are built here from a factory interface or a spec rather than taken from a supplier. attach
 * does nothing, and no other method relies on it.
 */
package bramelix.transmutation.platform;

import bramelix.transmutation.Constants;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Fabric implementation of {@link Registrar}. Every supplier is resolved eagerly at register() time; the registered entry is returned directly.
 *
 * Mod-owned registries (creative tabs) are registered directly with the vanilla registries.
 */
public class FabricRegistrar implements Registrar {

    /**
     * The argument is ignored; registration below works whether or not this was called.
     */
    @Override
    public void attach(Object modEventBus) {
        // Fabric has no event bus to attach
    }

    @Override
    public <T extends Block> Supplier<T> block(String name, Supplier<T> factory) {
        // factory.get() runs exactly once, here; the lambda captures the value returned by
        // Registry.register, so repeated get() calls on the result all yield that same block.
        T value = Registry.register(BuiltInRegistries.BLOCK, Constants.id(name), factory.get());
        return () -> value;
    }

    @Override
    public <T extends Item> Supplier<T> item(String name, Supplier<T> factory) {
        T value = Registry.register(BuiltInRegistries.ITEM, Constants.id(name), factory.get());
        return () -> value;
    }

    @Override
    public <T extends BlockEntity> Supplier<BlockEntityType<T>> blockEntity(String name, Supplier<BlockEntityType<T>> factory) {
        BlockEntityType<T> value = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, Constants.id(name), factory.get());
        return () -> value;
    }

    @Override
    public <T> Supplier<DataComponentType<T>> component(String name, Supplier<DataComponentType<T>> factory) {
        DataComponentType<T> value = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Constants.id(name), factory.get());
        return () -> value;
    }

    @Override
    public <T extends AbstractContainerMenu> Supplier<MenuType<T>> menu(String name, MenuFactory<T> factory) {
        // MenuFactory is adapted by method reference into the constructor MenuType calls for each
        // opened menu, and the type is enabled for the vanilla feature set.
        MenuType<T> value = Registry.register(
            BuiltInRegistries.MENU,
            Constants.id(name),
            new MenuType<>(factory::create, FeatureFlags.VANILLA_SET)
        );
        return () -> value;
    }

    @Override
    public <T extends Recipe<?>> Supplier<RecipeType<T>> recipeType(String name, Supplier<RecipeType<T>> factory) {
        RecipeType<T> value = Registry.register(BuiltInRegistries.RECIPE_TYPE, Constants.id(name), factory.get());
        return () -> value;
    }

    @Override
    public <T extends Recipe<?>> Supplier<RecipeSerializer<T>> recipeSerializer(String name, Supplier<RecipeSerializer<T>> factory) {
        RecipeSerializer<T> value = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, Constants.id(name), factory.get());
        return () -> value;
    }

    @Override
    public Supplier<CreativeModeTab> creativeTab(String name, CreativeTabSpec spec) {
        CreativeModeTab tab = FabricCreativeModeTab.builder()
            .title(spec.title())
            .icon(spec.icon())
            .displayItems((params, output) -> spec.content().addTo(params.enabledFeatures(), output::accept))
            .build();
        // The return value is discarded; the supplier hands back the local tab that was passed in.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, Constants.id(name), tab);
        return () -> tab;
    }

}
