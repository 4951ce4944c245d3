// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.List;

/** The loaded recipes; a reload replaces the whole collection. */
public class RecipeManager {
    private Collection<RecipeHolder<?>> recipes = List.of();

    public Collection<RecipeHolder<?>> getRecipes() {
        return recipes;
    }

    public void replaceRecipes(Collection<RecipeHolder<?>> loaded) {
        recipes = List.copyOf(loaded);
    }
}
