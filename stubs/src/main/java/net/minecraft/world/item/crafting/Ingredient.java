// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The items a recipe slot accepts: one item, or an item tag read when tested. */
public final class Ingredient implements Predicate<ItemStack> {
    /** "minecraft:iron_ingot" or "#c:ingots/iron". */
    public static final Codec<Ingredient> CODEC = Codec.of(json -> {
        // This accepts one item id or a "#"-prefixed tag; Minecraft's also accepts a JSON list of
        // item ids.
        if (json.isJsonPrimitive() && json.getAsString().startsWith("#")) {
            return TagKey.codec(Registries.ITEM).parse(new JsonPrimitive(json.getAsString().substring(1)))
                    .map(tag -> new Ingredient(List.of(), Optional.of(tag)));
        }
        return Item.CODEC.parse(json).map(item -> new Ingredient(List.of(item), Optional.empty()));
    }, ingredient -> {
        if (ingredient.tag.isPresent()) return new JsonPrimitive("#" + ingredient.tag.get().location());
        return Item.CODEC.encode(ingredient.items.getFirst());
    });
    private static final StreamCodec<RegistryFriendlyByteBuf, List<Holder<Item>>> ITEMS_STREAM_CODEC = ByteBufCodecs.list(Item.STREAM_CODEC);
    private static final StreamCodec<RegistryFriendlyByteBuf, Optional<TagKey<Item>>> TAG_STREAM_CODEC =
            ByteBufCodecs.optional(TagKey.streamCodec(Registries.ITEM));
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((buffer, ingredient) -> {
        ITEMS_STREAM_CODEC.encode(buffer, ingredient.items);
        TAG_STREAM_CODEC.encode(buffer, ingredient.tag);
    }, buffer -> new Ingredient(ITEMS_STREAM_CODEC.decode(buffer), TAG_STREAM_CODEC.decode(buffer)));

    private final List<Holder<Item>> items;
    private final Optional<TagKey<Item>> tag;

    private Ingredient(List<Holder<Item>> items, Optional<TagKey<Item>> tag) {
        this.items = new ArrayList<>(items);
        this.tag = tag;
    }

    public Stream<Holder<Item>> items() {
        return tag.map(key -> StreamSupport.stream(BuiltInRegistries.ITEM.getTagOrEmpty(key).spliterator(), false))
                .orElseGet(items::stream);
    }

    @Override
    public boolean test(ItemStack stack) {
        return !stack.isEmpty() && items().anyMatch(stack::is);
    }
}
