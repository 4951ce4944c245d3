/*
 * Loader-neutral registration interface. Each method takes a registry name and a factory and
 * returns a supplier of the registered object, usable only once registration has happened. attach
 * takes the loader's mod event bus as a plain Object, so callers need no loader types;
 * ForgeRegistrar casts it to a BusGroup and hooks its queued registers onto it.
 */
package bramelix.transmutation.platform;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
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

public interface Registrar {
	<T extends Block> Supplier<T> block(String name, Supplier<T> factory);

	<T extends Item> Supplier<T> item(String name, Supplier<T> factory);

	<T extends BlockEntity> Supplier<BlockEntityType<T>> blockEntity(String name, Supplier<BlockEntityType<T>> factory);

	<T> Supplier<DataComponentType<T>> component(String name, Supplier<DataComponentType<T>> factory);

	<T extends AbstractContainerMenu> Supplier<MenuType<T>> menu(String name, MenuFactory<T> factory);

	<T extends Recipe<?>> Supplier<RecipeType<T>> recipeType(String name, Supplier<RecipeType<T>> factory);

	<T extends Recipe<?>> Supplier<RecipeSerializer<T>> recipeSerializer(String name, Supplier<RecipeSerializer<T>> factory);

	/**
	 * The tab is assembled from the spec's title, icon and content by the implementation.
	 */
	Supplier<CreativeModeTab> creativeTab(String name, CreativeTabSpec spec);

	/**
	 * Call after every entry is queued; the implementation decides the required bus type.
	 */
	void attach(Object modEventBus);
}
