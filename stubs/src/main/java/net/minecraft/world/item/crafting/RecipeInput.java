// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.item.crafting;

/** What a recipe is matched against. */
public interface RecipeInput {
}
