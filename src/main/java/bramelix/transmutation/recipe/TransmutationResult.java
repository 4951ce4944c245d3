/*
 * Holds what a transmutation produces: a fixed item or an item tag, plus a count. create gives one
 * stack, while all lists every option, best first. For a tag, the entries are ranked by where
 * their mod namespace appears in the preferred-mods config. Namespaces missing from that list sort
 * last, and the stable stream sort keeps the tag's own order among ties.
 */
package bramelix.transmutation.recipe;

import bramelix.transmutation.config.ModConfig;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Spliterator;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The output of a transmutation: either a concrete item or an item tag. Tag results resolve
 * to a preferred entry via the configured preferred mods.
 */
public record TransmutationResult(Optional<Holder<Item>> item, Optional<TagKey<Item>> tag, int count) {
    /**
     * Count must be 1 to 99 (default 1). The validate step rejects data that gives both id and
     * tag, or neither.
     */
    public static final Codec<TransmutationResult> CODEC = RecordCodecBuilder.<TransmutationResult>create(instance -> instance.group(
            Item.CODEC.optionalFieldOf("id").forGetter(TransmutationResult::item),
            TagKey.codec(Registries.ITEM).optionalFieldOf("tag").forGetter(TransmutationResult::tag),
            ExtraCodecs.intRange(1, 99).optionalFieldOf("count", 1).forGetter(TransmutationResult::count)
    ).apply(instance, TransmutationResult::new)).validate(result ->
            result.item.isPresent() != result.tag.isPresent()
                    ? DataResult.success(result)
                    : DataResult.error(() -> "A transmutation result needs exactly one of \"id\" and \"tag\""));

    public static final StreamCodec<RegistryFriendlyByteBuf, TransmutationResult> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.optional(Item.STREAM_CODEC), TransmutationResult::item,
            ByteBufCodecs.optional(TagKey.streamCodec(Registries.ITEM)), TransmutationResult::tag,
            ByteBufCodecs.VAR_INT, TransmutationResult::count,
            TransmutationResult::new
    );

    /** The output stack; a tag result resolves to its preferred entry, or empty if the tag has none. */
    public ItemStack create() {
        // When an item is present it wins, and the tag is not consulted.
        if (this.item.isPresent()) {
            return new ItemStack(this.item.get(), this.count);
        }
        // getTagOrEmpty makes an unknown or unbound tag yield an empty stack instead of failing.
        return this.tag
                .flatMap(key -> preferred(BuiltInRegistries.ITEM.getTagOrEmpty(key).spliterator()))
                .map(holder -> new ItemStack(holder, this.count))
                .orElse(ItemStack.EMPTY);
    }

    /** All possible outputs of this result, in preferred order. */
    public List<ItemStack> all() {
        if (this.item.isPresent()) {
            return List.of(new ItemStack(this.item.get(), this.count));
        }
        // For a tag result this builds one stack per tag entry in ranked order. A tag with no
        // entries gives an empty list.
        return this.tag
                .map(key -> sorted(StreamSupport.stream(BuiltInRegistries.ITEM.getTagOrEmpty(key).spliterator(), false))
                        .map(holder -> new ItemStack(holder, this.count))
                        .toList())
                .orElse(List.of());
    }

    private static Optional<Holder<Item>> preferred(Spliterator<Holder<Item>> items) {
        return sorted(StreamSupport.stream(items, false)).findFirst();
    }

    public static Stream<Holder<Item>> sorted(Stream<Holder<Item>> items) {
        List<String> mods = ModConfig.PREFERRED_MODS.get();
        // Example: with preferred mods [a, b], an item from b ranks 1, one from a ranks 0, and one
        // from c ranks 2. Items from c sort after both.
        return items.sorted(Comparator.comparingInt(holder -> {
            int index = holder.unwrapKey()
                    .map(key -> mods.indexOf(key.identifier().getNamespace()))
                    .orElse(-1);
            // An unlisted namespace, or a holder with no key, gets mods.size(), which places it
            // after every listed mod.
            return index < 0 ? mods.size() : index;
        }));
    }
}
