/*
 * Registers the transmutation recipe type with its serializer, and a grinding serializer whose
 * recipes are ShapelessRecipe objects rather than a recipe type of their own.
 */
package bramelix.transmutation.init;

import bramelix.transmutation.ModRegistry;
import bramelix.transmutation.recipe.GrindingRecipe;
import bramelix.transmutation.recipe.TransmutationRecipe;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapelessRecipe;

public final class ModRecipes {
   public static final Supplier<RecipeType<TransmutationRecipe>> TRANSMUTATION = ModRegistry.REGISTRAR
         .recipeType("transmutation", () -> new RecipeType<TransmutationRecipe>() {
            // Printing the type shows its namespaced id.
            public String toString() {
               return "transmutation:transmutation";
            }
         });

   public static final Supplier<RecipeSerializer<TransmutationRecipe>> TRANSMUTATION_SERIALIZER = ModRegistry.REGISTRAR
         .recipeSerializer("transmutation", () -> TransmutationRecipe.SERIALIZER);

   /**
    * Typed for ShapelessRecipe, so whatever it reads is a ShapelessRecipe or a subclass of it; no
    * grinding recipe type is registered here.
    */
   public static final Supplier<RecipeSerializer<ShapelessRecipe>> GRINDING_SERIALIZER = ModRegistry.REGISTRAR
         .recipeSerializer("grinding", () -> GrindingRecipe.SERIALIZER);

   private ModRecipes() {
   }

   // Loads the class so the registrations above run.
   public static void init() {}
}
