// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;

import org.jspecify.annotations.Nullable;

public class Item {
    /**
     * Any registered id is accepted here, air included, where the game's item codec rejects air.
     */
    public static final Codec<Holder<Item>> CODEC = Identifier.CODEC.comapFlatMap(
            id -> BuiltInRegistries.ITEM.get(id).<DataResult<Holder<Item>>>map(DataResult::success)
                    .orElseGet(() -> DataResult.error(() -> "Unknown item: " + id)),
            holder -> holder.unwrapKey().orElseThrow().identifier());
    /**
     * Sends the identifier, where the game sends the item's numeric registry id.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Holder<Item>> STREAM_CODEC = StreamCodec.of(
            (buffer, holder) -> Identifier.STREAM_CODEC.encode(buffer, holder.unwrapKey().orElseThrow().identifier()),
            buffer -> BuiltInRegistries.ITEM.get(Identifier.STREAM_CODEC.decode(buffer)).orElseThrow());

    private final String descriptionId;
    private final int maxStackSize;
    private final int maxDamage;
    private final @Nullable ResourceKey<ContextIntProvider> fuel;

    public Item(Properties properties) {
        ResourceKey<Item> id = properties.id;
        if (id == null) throw new NullPointerException("Item id not set");
        // A '/' in the path is kept here, where the game turns it into '.'.
        descriptionId = (properties.blockPrefix ? "block." : "item.") + id.identifier().getNamespace() + "." + id.identifier().getPath();
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
        fuel = properties.fuel;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Always PASS here, where the game's base item first tries components such as food and
        // equipment.
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag flag) {
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    /** The key of the burn time this item gives as furnace fuel, if any. */
    public @Nullable ResourceKey<ContextIntProvider> fuel() {
        return fuel;
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    /** Where a tooltip is shown; the stand-in has no more to tell. */
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private @Nullable ResourceKey<Item> id;
        private int maxStackSize = 64;
        private int maxDamage;
        private boolean blockPrefix;
        private @Nullable ResourceKey<ContextIntProvider> fuel;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int size) {
            maxStackSize = size;
            return this;
        }

        /** A damageable item never stacks. */
        public Properties durability(int damage) {
            maxDamage = damage;
            return stacksTo(1);
        }

        public Properties useBlockDescriptionPrefix() {
            blockPrefix = true;
            return this;
        }

        public Properties cookingFuel(ResourceKey<ContextIntProvider> burnTime) {
            fuel = burnTime;
            return this;
        }

        // Rarity colours names, fire resistance keeps dropped items from burning, and the repair
        // material is checked by the anvil; none of them is simulated here.
        public Properties rarity(Rarity rarity) {
            return this;
        }

        public Properties fireResistant() {
            return this;
        }

        public Properties repairable(TagKey<Item> material) {
            return this;
        }
    }

    static ResourceKey<Item> key(String name) {
        return ResourceKey.create(Registries.ITEM, Identifier.parse(name));
    }
}
