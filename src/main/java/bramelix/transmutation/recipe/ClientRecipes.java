/*
 * Keeps the client's copy of the synced recipes in two static lists, which set replaces together
 * from each received collection. Transmutations are filtered and ordered once, at set time,
 * against the current config, so a later config change only shows here after set runs again.
 */
package bramelix.transmutation.recipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * Client-side mirror of the synced recipes: the active transmutations and the grinding
 * recipes from the latest list received.
 */
public final class ClientRecipes {
    /**
     * Both lists start empty, so callers reading before the first set get an empty list rather
     * than null.
     */
    private static List<RecipeHolder<TransmutationRecipe>> recipes = List.of();
    private static List<GrindingRecipe> grindings = List.of();

    private ClientRecipes() {
    }

    public static void set(Collection<RecipeHolder<?>> received) {
        recipes = Transmutations.active(received);
        // Grinding recipes are picked out by value class alone, with no config filtering.
        List<GrindingRecipe> found = new ArrayList<>();
        for (RecipeHolder<?> holder : received) {
            if (holder.value() instanceof GrindingRecipe grinding) {
                found.add(grinding);
            }
        }
        grindings = found;
    }

    public static List<RecipeHolder<TransmutationRecipe>> get() {
        return recipes;
    }

    public static List<GrindingRecipe> grindings() {
        return grindings;
    }
}
