/*
 * Registers the mod's items, each through register, which wraps a factory and its properties in a
 * supplier handed to the registrar. The properties are built when this class loads, but each item
 * is built only when the registrar calls its supplier, and its id is set at that point. The table
 * item reads the block from ModBlocks inside its factory, so that block must be available by then.
 */
package bramelix.transmutation.init;

import bramelix.transmutation.Constants;
import bramelix.transmutation.ModRegistry;
import bramelix.transmutation.config.ModConfig;
import bramelix.transmutation.item.CatalystItem;
import bramelix.transmutation.item.MortarItem;
import bramelix.transmutation.item.PhilosophersStoneItem;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;

public final class ModItems {
    /**
     * Key of a burn-time provider in the context int provider registry; both ingots point at it,
     * so they always burn for the same time.
     */
    private static final ResourceKey<ContextIntProvider> COAL_INGOT_BURN_TIME =
            ResourceKey.create(Registries.CONTEXT_INT_PROVIDER, Constants.id("cooking/time_coal_ingot"));

    public static final Supplier<Item> COAL_INGOT = register("coal_ingot", Item::new, new Item.Properties()
            .cookingFuel(COAL_INGOT_BURN_TIME));

    public static final Supplier<Item> CHARCOAL_INGOT = register("charcoal_ingot", Item::new, new Item.Properties()
            .cookingFuel(COAL_INGOT_BURN_TIME));

    public static final Supplier<Item> QUARTZ_DUST = register("quartz_dust", Item::new, new Item.Properties());

    public static final Supplier<CatalystItem> NETHERRACK_DUST = register("netherrack_dust", CatalystItem::new, new Item.Properties());

    public static final Supplier<CatalystItem> NETHERQUARTZ_DUST = register("netherquartz_dust", CatalystItem::new, new Item.Properties());

    public static final Supplier<CatalystItem> BLAZING_DUST = register("blazing_dust", CatalystItem::new, new Item.Properties()
            .rarity(Rarity.UNCOMMON));

    public static final Supplier<PhilosophersStoneItem> PHILOSOPHERS_STONE = register("philosophers_stone",
            PhilosophersStoneItem::new,
            new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.EPIC)
                    .fireResistant());

    public static final Supplier<BlockItem> TRANSMUTATION_TABLE = register("transmutation_table",
            properties -> new BlockItem(ModBlocks.TRANSMUTATION_TABLE.get(), properties),
            new Item.Properties().useBlockDescriptionPrefix());

    public static final Supplier<MortarItem> MORTAR_AND_PESTLE = register("mortar_and_pestle",
            properties -> new MortarItem(properties.repairable(ItemTags.STONE_TOOL_MATERIALS)),
            new Item.Properties().durability(ModConfig.MORTAR_DURABILITY.get()));

    private ModItems() {}

    // Sets the item id on the properties before the factory builds the item.
    private static <T extends Item> Supplier<T> register(String name, Function<Item.Properties, T> factory, Item.Properties properties) {
        // Each call needs its own Properties object, because setId changes the one captured here.
        return ModRegistry.REGISTRAR.item(name,
                () -> factory.apply(properties.setId(ResourceKey.create(Registries.ITEM, Constants.id(name)))));
    }

    public static void init() {}
}
