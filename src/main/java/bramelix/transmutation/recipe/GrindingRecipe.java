package bramelix.transmutation.recipe;

import bramelix.transmutation.init.ModRecipes;
import bramelix.transmutation.item.MortarItem;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;

/**
 * A shapeless recipe with the Mortar and Pestle among its ingredients. It reads and writes as a
 * plain shapeless recipe of type transmutation:grinding; the mortar menu uses the same recipes.
 */
public class GrindingRecipe extends ShapelessRecipe {
    public static final RecipeSerializer<ShapelessRecipe> SERIALIZER = new RecipeSerializer<>(
            ShapelessRecipe.MAP_CODEC.xmap(GrindingRecipe::new, recipe -> recipe),
            ShapelessRecipe.STREAM_CODEC.map(GrindingRecipe::new, recipe -> recipe));

    private GrindingRecipe(ShapelessRecipe recipe) {
        super(recipe);
    }

    /** In a crafting grid the mortar comes back one point more worn, instead of being used up. */
    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        NonNullList<ItemStack> remaining = super.getRemainingItems(input);
        for (int i = 0; i < input.size(); i++) {
            if (input.getItem(i).getItem() instanceof MortarItem) {
                remaining.set(i, MortarItem.used(input.getItem(i)));
            }
        }
        return remaining;
    }

    @Override
    public RecipeSerializer<ShapelessRecipe> getSerializer() {
        return ModRecipes.GRINDING_SERIALIZER.get();
    }
}
