// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    /**
     * Any "group" in the data is ignored because group() stays empty, any category string is
     * accepted, and any number of ingredients is allowed, even none; Minecraft keeps the group,
     * allows only its known categories and requires 1 to 9 ingredients.
     */
    public static final MapCodec<ShapelessRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.optionalFieldOf("category", "misc").forGetter(r -> r.category),
            ItemStack.CODEC.fieldOf("result").forGetter(r -> r.result),
            Ingredient.CODEC.listOf().fieldOf("ingredients").forGetter(r -> r.ingredients)
    ).apply(instance, ShapelessRecipe::new));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, r -> r.category,
            ItemStack.STREAM_CODEC, r -> r.result,
            ByteBufCodecs.list(Ingredient.CONTENTS_STREAM_CODEC), r -> r.ingredients,
            ShapelessRecipe::new);
    public static final RecipeSerializer<ShapelessRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    /** The recipe book tab; the stand-in has no recipe book, so it is only kept. */
    private final String category;
    private final ItemStack result;
    private final List<Ingredient> ingredients;

    public ShapelessRecipe(String category, ItemStack result, List<Ingredient> ingredients) {
        this.category = category;
        this.result = result;
        this.ingredients = ingredients;
    }

    /** The same recipe, for a subclass that reads and writes as a shapeless one. */
    protected ShapelessRecipe(ShapelessRecipe recipe) {
        this(recipe.category, recipe.result, recipe.ingredients);
    }

    /** Every non-empty stack takes a different ingredient, and every ingredient is taken. */
    @Override
    public boolean matches(CraftingInput input, Level level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemStack stack : input.items()) if (!stack.isEmpty()) stacks.add(stack);
        return stacks.size() == ingredients.size() && assign(stacks, 0, new boolean[ingredients.size()]);
    }

    private boolean assign(List<ItemStack> stacks, int index, boolean[] taken) {
        if (index == stacks.size()) return true;
        for (int i = 0; i < ingredients.size(); i++) {
            if (!taken[i] && ingredients.get(i).test(stacks.get(index))) {
                taken[i] = true;
                if (assign(stacks, index + 1, taken)) return true;
                taken[i] = false;
            }
        }
        return false;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        return result.copy();
    }

    @Override
    public RecipeSerializer<ShapelessRecipe> getSerializer() {
        return SERIALIZER;
    }

    @Override
    public PlacementInfo placementInfo() {
        // Minecraft builds this from the ingredients.
        return PlacementInfo.NOT_PLACEABLE;
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        // This is fixed here; Minecraft picks the tab from the category.
        return RecipeBookCategories.CRAFTING_MISC;
    }
}
