/*
 * Describes one transmutation, read from data files through MAP_CODEC and sent to clients through
 * STREAM_CODEC. The stored fields never change, but reversible, cost, dissolutionCount and
 * isActive read ModConfig on every call, so their answers follow the live config. matches joins
 * the ingredient test with isActive, and Transmutations builds its operations from these
 * accessors. A reversible recipe also serves the other way: dissolves tells whether a stack is
 * this recipe's result, and dissolutionResult gives back ingredient items.
 */
package bramelix.transmutation.recipe;

import bramelix.transmutation.config.ModConfig;
import bramelix.transmutation.init.ModRecipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

/**
 * A tier-gated transmutation of an ingredient into a result. Reversible recipes double as
 * dissolution recipes: the result item can be turned back into the ingredient.
 */
public class TransmutationRecipe implements Recipe<SingleRecipeInput> {
    /**
     * These three category names are the only ones isActive ties to a config toggle; an empty or
     * any other category is never switched off by config.
     */
    public static final String MODDED = "modded";
    public static final String NETHERITE = "netherite";
    public static final String EXAMPLES = "examples";

    /**
     * In data, count must be 1 to 64 (default 1) and tier 1 to 4 (required). Time must be positive
     * (default 200), experience defaults to 0, reversible to true and category to an empty string.
     */
    public static final MapCodec<TransmutationRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Ingredient.CODEC.fieldOf("ingredient").forGetter(r -> r.ingredient),
            ExtraCodecs.intRange(1, 64).optionalFieldOf("count", 1).forGetter(r -> r.count),
            TransmutationResult.CODEC.fieldOf("result").forGetter(r -> r.result),
            ExtraCodecs.intRange(1, 4).fieldOf("tier").forGetter(r -> r.tier),
            ExtraCodecs.POSITIVE_INT.optionalFieldOf("time", 200).forGetter(r -> r.time),
            Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(r -> r.experience),
            Codec.BOOL.optionalFieldOf("reversible", true).forGetter(r -> r.reversible),
            Codec.STRING.optionalFieldOf("category", "").forGetter(r -> r.category)
    ).apply(instance, TransmutationRecipe::new));

    /**
     * The network form writes the same eight fields in constructor order, so a field added to the
     * constructor must be added here at the same position.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TransmutationRecipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, r -> r.ingredient,
            ByteBufCodecs.VAR_INT, r -> r.count,
            TransmutationResult.STREAM_CODEC, r -> r.result,
            ByteBufCodecs.VAR_INT, r -> r.tier,
            ByteBufCodecs.VAR_INT, r -> r.time,
            ByteBufCodecs.FLOAT, r -> r.experience,
            ByteBufCodecs.BOOL, r -> r.reversible,
            ByteBufCodecs.STRING_UTF8, r -> r.category,
            TransmutationRecipe::new
    );

    public static final RecipeSerializer<TransmutationRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    private final Ingredient ingredient;
    private final int count;
    private final TransmutationResult result;
    private final int tier;
    private final int time;
    private final float experience;
    /**
     * This is the raw data flag; the reversible() accessor also requires the dissolution config to
     * be on.
     */
    private final boolean reversible;
    private final String category;

    public TransmutationRecipe(Ingredient ingredient, int count, TransmutationResult result, int tier, int time, float experience, boolean reversible, String category) {
        this.ingredient = ingredient;
        this.count = count;
        this.result = result;
        this.tier = tier;
        this.time = time;
        this.experience = experience;
        this.reversible = reversible;
        this.category = category;
    }

    public Ingredient ingredient() {
        return this.ingredient;
    }

    public TransmutationResult result() {
        return this.result;
    }

    public int tier() {
        return this.tier;
    }

    public int time() {
        return this.time;
    }

    public float experience() {
        return this.experience;
    }

    public boolean reversible() {
        // Turning dissolution off in config makes every recipe report not reversible, whatever its
        // data says.
        return this.reversible && ModConfig.DISSOLUTION.get();
    }

    public String category() {
        return this.category;
    }

    /** The cost of this transmutation: the recipe count scaled by the configured multiplier. */
    public int cost() {
        // Example: count 3 with a multiplier of 1.5 gives ceil(4.5) = 5. The max keeps the cost at
        // least 1, even when the multiplier is zero.
        return Math.max(1, Mth.ceil(this.count * ModConfig.COST_MULTIPLIER.get()));
    }

    /** How many ingredient items a dissolution of this recipe yields (lossy). */
    public int dissolutionCount() {
        // Example: a cost of 5 with a return of 0.5 gives floor(2.5) = 2. Rounding down makes
        // dissolution lossy, and the max still returns at least one item.
        return Math.max(1, Mth.floor(this.cost() * ModConfig.DISSOLUTION_RETURN.get()));
    }

    public ItemStack dissolutionResult() {
        // The ingredient's items are ranked by preferred mod and the first one is used. An
        // ingredient with no items gives an empty stack, which candidates then skips.
        return TransmutationResult.sorted(this.ingredient.items())
                .findFirst()
                .map(holder -> new ItemStack(holder, dissolutionCount()))
                .orElse(ItemStack.EMPTY);
    }

    /** Whether the recipe should be available given the current config and whether its items exist. */
    public boolean isActive() {
        // Each gated category is dropped while its config toggle is off.
        if (this.category.equals(MODDED) && !ModConfig.MODDED_METALS.get()) {
            return false;
        }
        if (this.category.equals(NETHERITE) && !ModConfig.NETHERITE.get()) {
            return false;
        }
        if (this.category.equals(EXAMPLES) && !ModConfig.EXAMPLES.get()) {
            return false;
        }
        // A recipe is also inactive when its result resolves to nothing, such as an empty tag, or
        // when its ingredient has no items, so recipes for missing items drop out.
        return !this.result.create().isEmpty() && this.ingredient.items().findAny().isPresent();
    }

    /** True if the given stack is this recipe's result, so it can be dissolved. */
    public boolean dissolves(ItemStack stack) {
        // Only the item is compared, so count and components on the given stack do not affect the
        // match.
        ItemStack output = this.result.create();
        return !output.isEmpty() && stack.is(output.getItem());
    }

    /** Same check for a registry holder. */
    public boolean dissolves(Holder<Item> item) {
        ItemStack output = this.result.create();
        return !output.isEmpty() && output.is(item);
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        // The isActive check means a recipe whose category is switched off in config stops
        // matching without reloading recipes.
        return this.ingredient.test(input.item()) && this.isActive();
    }

    @Override
    public ItemStack assemble(SingleRecipeInput input) {
        return this.result.create();
    }

    @Override
    public boolean isSpecial() {
        // Marking the recipe special keeps vanilla from adding it to the recipe book.
        return true;
    }

    /** No recipe unlock notifications. */
    @Override
    public boolean showNotification() {
        // Paired with isSpecial, this keeps the recipe out of unlock toasts.
        return false;
    }

    @Override
    public String group() {
        return "";
    }

    @Override
    public RecipeSerializer<TransmutationRecipe> getSerializer() {
        return ModRecipes.TRANSMUTATION_SERIALIZER.get();
    }

    @Override
    public RecipeType<TransmutationRecipe> getType() {
        return ModRecipes.TRANSMUTATION.get();
    }

    @Override
    public PlacementInfo placementInfo() {
        // The recipe book cannot place the ingredient into a grid for this recipe.
        return PlacementInfo.NOT_PLACEABLE;
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.CRAFTING_MISC;
    }
}
