/*
 * Forge implementation of Registrar built on DeferredRegister. Each method queues a named factory
 * in the "transmutation" namespace and returns the deferred handle, which yields its object only
 * after Forge's registry event has run. attach must receive the mod's BusGroup after entries are
 * queued, and it hooks all eight registers onto it. Menu factories are wrapped into a MenuType
 * tied to the vanilla feature set, and creative tabs are built from a CreativeTabSpec when the tab
 * registry fires.
 */
package bramelix.transmutation.platform;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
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
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;

public class ForgeRegistrar implements Registrar {
	/**
	 * One deferred register per registry type; each needs attaching to the bus in attach or its
	 * entries never register.
	 */
	private final DeferredRegister<Block> blocks = DeferredRegister.create(Registries.BLOCK, "transmutation");
	private final DeferredRegister<Item> items = DeferredRegister.create(Registries.ITEM, "transmutation");
	private final DeferredRegister<BlockEntityType<?>> blockEntities = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "transmutation");
	private final DeferredRegister<DataComponentType<?>> components = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "transmutation");
	private final DeferredRegister<MenuType<?>> menus = DeferredRegister.create(Registries.MENU, "transmutation");
	private final DeferredRegister<RecipeType<?>> recipeTypes = DeferredRegister.create(Registries.RECIPE_TYPE, "transmutation");
	private final DeferredRegister<RecipeSerializer<?>> recipeSerializers = DeferredRegister.create(Registries.RECIPE_SERIALIZER, "transmutation");
	private final DeferredRegister<CreativeModeTab> tabs = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "transmutation");

	@Override
	public <T extends Block> Supplier<T> block(final String name, final Supplier<T> factory) {
		return this.blocks.register(name, factory);
	}

	@Override
	public <T extends Item> Supplier<T> item(final String name, final Supplier<T> factory) {
		return this.items.register(name, factory);
	}

	@Override
	public <T extends BlockEntity> Supplier<BlockEntityType<T>> blockEntity(final String name, final Supplier<BlockEntityType<T>> factory) {
		return this.blockEntities.register(name, factory);
	}

	@Override
	public <T> Supplier<DataComponentType<T>> component(final String name, final Supplier<DataComponentType<T>> factory) {
		return this.components.register(name, factory);
	}

	@Override
	public <T extends AbstractContainerMenu> Supplier<MenuType<T>> menu(final String name, final MenuFactory<T> factory) {
		// The MenuFactory is adapted by method reference to MenuType's constructor, and the
		// MenuType itself is only created when the menu registry fires.
		return this.menus.register(name, () -> new MenuType<>(factory::create, FeatureFlags.VANILLA_SET));
	}

	@Override
	public <T extends Recipe<?>> Supplier<RecipeType<T>> recipeType(final String name, final Supplier<RecipeType<T>> factory) {
		return this.recipeTypes.register(name, factory);
	}

	@Override
	public <T extends Recipe<?>> Supplier<RecipeSerializer<T>> recipeSerializer(final String name, final Supplier<RecipeSerializer<T>> factory) {
		return this.recipeSerializers.register(name, factory);
	}

	@Override
	public Supplier<CreativeModeTab> creativeTab(final String name, final CreativeTabSpec spec) {
		// The builder runs lazily; displayItems passes the world's enabled feature flags and the
		// output's accept method on to the spec's TabContent.
		return this.tabs.register(name, () -> CreativeModeTab.builder()
				.title(spec.title())
				.icon(spec.icon())
				.displayItems((parameters, output) -> spec.content().addTo(parameters.enabledFeatures(), output::accept))
				.build());
	}

	@Override
	public void attach(final Object modEventBus) {
		// Casting fails with ClassCastException if the argument is not a BusGroup.
		final BusGroup bus = (BusGroup) modEventBus;
		this.components.register(bus);
		this.blocks.register(bus);
		this.blockEntities.register(bus);
		this.items.register(bus);
		this.menus.register(bus);
		this.recipeTypes.register(bus);
		this.recipeSerializers.register(bus);
		this.tabs.register(bus);
	}
}
