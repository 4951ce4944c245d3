/*
 * Turns the full recipe collection into the ordered list of active transmutations, then finds the
 * conversions open to a given input item from that list. An input either transmutes through
 * recipes whose ingredient it matches, or dissolves through reversible recipes whose result it is.
 * A static counter is bumped by invalidate, and readers can compare it with an earlier value to
 * spot a config change.
 */
package bramelix.transmutation.recipe;

import bramelix.transmutation.config.ModConfig;
import bramelix.transmutation.init.ModRecipes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class Transmutations {
    private Transmutations() {
    }

    /** Bumped on each {@link #invalidate()}. */
    private static int configVersion;

    /**
     * Only the counter changes here. Nothing cached in this class is cleared.
     */
    public static void invalidate() {
        configVersion++;
    }

    public static int configVersion() {
        return configVersion;
    }

    /**
     * Filters out disabled and inactive transmutation recipes and orders the rest.
     */
    public static List<RecipeHolder<TransmutationRecipe>> active(Collection<RecipeHolder<?>> recipes) {
        // Disabled entries must equal the full recipe id string, namespace included, such as
        // "namespace:path".
        List<String> disabled = ModConfig.DISABLED_RECIPES.get();
        List<RecipeHolder<TransmutationRecipe>> active = new ArrayList<>();
        for (RecipeHolder<?> holder : recipes) {
            // Checking the type first is what makes the unchecked cast below hold for every recipe
            // that gets past this point.
            if (holder.value().getType() != ModRecipes.TRANSMUTATION.get()
                    || disabled.contains(holder.id().identifier().toString())) {
                continue;
            }
            @SuppressWarnings("unchecked")
            RecipeHolder<TransmutationRecipe> recipe = (RecipeHolder<TransmutationRecipe>) holder;
            if (recipe.value().isActive()) {
                active.add(recipe);
            }
        }
        // Uncategorized recipes first, then those with a vanilla result, then by tier and id.
        active.sort(Comparator
                .comparingInt((RecipeHolder<TransmutationRecipe> holder) -> holder.value().category().isEmpty() ? 0 : 1)
                .thenComparingInt(holder -> isVanilla(holder.value().result().create()) ? 0 : 1)
                .thenComparingInt(holder -> holder.value().tier())
                .thenComparing(holder -> holder.id().identifier().toString()));
        // The list is built on each call. Config changes show only in results computed after they
        // happen.
        return active;
    }

    private static boolean isVanilla(ItemStack stack) {
        return stack.typeHolder().unwrapKey()
                .map(key -> key.identifier().getNamespace().equals("minecraft"))
                .orElse(false);
    }

    /**
     * One possible conversion of an item: a transmutation or a dissolution.
     */
    public record Operation(RecipeHolder<TransmutationRecipe> recipe, boolean dissolve, int cost, ItemStack output, int tier, int time, float experience) {
    }

    /**
     * The conversions of the input item: with {@code dissolve}, dissolutions of the reversible
     * recipes whose result it is; otherwise transmutations of the recipes whose ingredient matches.
     */
    public static List<Operation> candidates(List<RecipeHolder<TransmutationRecipe>> recipes, ItemStack input, boolean dissolve) {
        List<Operation> operations = new ArrayList<>();
        // An empty input yields an empty list before any recipe is checked.
        if (input.isEmpty()) {
            return operations;
        }
        for (RecipeHolder<TransmutationRecipe> holder : recipes) {
            TransmutationRecipe recipe = holder.value();
            if (dissolve) {
                // reversible() already includes the dissolution config toggle, so dissolution
                // yields nothing while that toggle is off.
                if (recipe.reversible() && recipe.dissolves(input)) {
                    ItemStack output = recipe.dissolutionResult();
                    // An output of the same item as the input is skipped, so a recipe whose
                    // ingredient includes its own result offers no dissolution.
                    if (!output.isEmpty() && !ItemStack.isSameItem(output, input)) {
                        // The cost recorded is the result's count, the time is halved with a floor
                        // of 1, and dissolving gives no experience. Example: time 200 gives 100;
                        // time 1 gives 0, which is raised to 1.
                        operations.add(new Operation(holder, true, recipe.result().count(), output, recipe.tier(), Math.max(1, recipe.time() / 2), 0.0F));
                    }
                }
            } else if (recipe.ingredient().test(input)) {
                // A transmutation takes the config-scaled cost, the result stack and the recipe's
                // own time and experience.
                operations.add(new Operation(holder, false, recipe.cost(), recipe.result().create(), recipe.tier(), recipe.time(), recipe.experience()));
            }
        }
        return operations;
    }
}
