/*
 * Runs the Transmutation Table on the server. Each tick picks an operation from the cached active
 * recipes that match the input and the dissolve mode, powers it from a burning catalyst charge or
 * an eternal catalyst, and advances progress. When progress completes, the output moves into the
 * result slot and experience and advancement ids are banked until awardTo pays them out. The
 * cached operation is rebuilt only when dirtyOperation is set, the recipe collection instance
 * changes or the config version changes. Screen state reaches clients through the read-only
 * ContainerData view, and only a one-item copy of the input travels in the update tag.
 */
package bramelix.transmutation.block;

import bramelix.transmutation.Constants;
import bramelix.transmutation.config.ModConfig;
import bramelix.transmutation.init.ModBlockEntities;
import bramelix.transmutation.item.Catalysts;
import bramelix.transmutation.menu.TransmutationTableMenu;
import bramelix.transmutation.recipe.TransmutationRecipe;
import bramelix.transmutation.recipe.Transmutations;
import bramelix.transmutation.world.ModAdvancements;

import com.mojang.serialization.Codec;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * The loader-independent server-side logic of the Transmutation Table.
 *
 * Catalyst charge powers the table, which turns the input into the result of
 * the selected transmutation or dissolution recipe.
 */
public class TransmutationTableBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {
    /**
     * Indices into items, which always holds three stacks.
     */
    public static final int SLOT_INPUT = 0, SLOT_CATALYST = 1, SLOT_RESULT = 2;

    /**
     * Indices accepted by data.get; any other index reads 0, and DATA_COUNT (9) is the slot count
     * the menu synchronizes.
     */
    public static final int DATA_CHARGE = 0, DATA_CHARGE_TOTAL = 1, DATA_PROGRESS = 2;
    public static final int DATA_TOTAL = 3, DATA_TIER = 4, DATA_FLAGS = 5, DATA_REQUIRED_TIER = 6;
    public static final int DATA_CANDIDATES = 7, DATA_SELECTED = 8, DATA_COUNT = 9;

    /**
     * Bits packed into DATA_FLAGS; dissolving with an eternal catalyst while working reads 1|2|4 =
     * 7.
     */
    public static final int FLAG_DISSOLVE = 1, FLAG_ETERNAL = 2, FLAG_WORKING = 4;

    // Automation feeds input from the top, takes results from the bottom,
    // and side access can only supply catalyst.
    private static final int[] SLOTS_UP = {SLOT_INPUT};
    private static final int[] SLOTS_DOWN = {SLOT_RESULT};
    private static final int[] SLOTS_SIDES = {SLOT_CATALYST};
    /**
     * Stored as a list of strings; reading wraps it in a HashSet, so the set stays mutable for the
     * add and clear calls made later.
     */
    private static final Codec<Set<String>> AWARDS_CODEC = Codec.STRING.listOf()
            .xmap(HashSet::new, List::copyOf);

    private NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    /**
     * charge counts the remaining ticks of the consumed catalyst, chargeTotal its full duration
     * for display, chargeTier its tier; progress counts ticks toward total.
     */
    private int charge, chargeTotal, chargeTier, progress, total;
    private boolean dissolve;
    /**
     * Recipe id the player cycled to; null means the first candidate is used.
     */
    private @Nullable Identifier selected;
    private float storedExperience; // banked per finished operation, paid out once
    private Set<String> pendingAwards = new HashSet<>();

    /** Values the screen renders, exposed through {@code data}. */
    private int requiredTier;
    private int candidateCount;
    private int selectedIndex;
    private boolean working;
    private boolean eternal;
    /** The cached current operation. */
    private Transmutations.@Nullable Operation operation;
    /**
     * Operation id seen on the previous tick; a mismatch resets progress.
     */
    private @Nullable Identifier lastOperation;
    /** Input stack as last sent to clients; its count is ignored. */
    private ItemStack syncedInput = ItemStack.EMPTY;
    /** Recipe fingerprint used to decide whether all cached matches are stale. */
    private @Nullable Collection<?> cachedRecipeSource;
    /**
     * Sentinel compared with Transmutations.configVersion() to detect live config changes.
     */
    private int cachedConfig = -1;
    private List<RecipeHolder<TransmutationRecipe>> cachedRecipes = List.of();
    /**
     * Starts true so the first lookup computes candidates.
     */
    private boolean dirtyOperation = true;

    /**
     * Read-only view: set ignores writes, so the screen's values come only from these server
     * fields.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case DATA_CHARGE -> charge;
                case DATA_CHARGE_TOTAL -> chargeTotal;
                case DATA_PROGRESS -> progress;
                case DATA_TOTAL -> total;
                // Eternal catalysts report their own tier; otherwise the tier
                // of the charge still burning.
                case DATA_TIER -> eternal ? Catalysts.tier(items.get(SLOT_CATALYST))
                        : (charge > 0 ? chargeTier : 0);
                case DATA_FLAGS -> (dissolve ? FLAG_DISSOLVE : 0)
                        | (eternal ? FLAG_ETERNAL : 0) | (working ? FLAG_WORKING : 0);
                case DATA_REQUIRED_TIER -> requiredTier;
                case DATA_CANDIDATES -> candidateCount;
                case DATA_SELECTED -> selectedIndex;
                default -> 0;
            };
        }

        // Writes from the menu side are discarded.
        @Override public void set(int index, int value) {}
        @Override public int getCount() { return DATA_COUNT; }
    };

    /** Replaced by the loader module during init. */
    public static BiFunction<BlockPos, BlockState, TransmutationTableBlockEntity> factory =
            TransmutationTableBlockEntity::new;

    public TransmutationTableBlockEntity(BlockPos pos, BlockState state) {
        // The block entity type must already be registered when an instance is created.
        super(ModBlockEntities.TRANSMUTATION_TABLE.get(), pos, state);
    }

    /**
     * Static entry point for the block's ticker, which forwards to the instance.
     */
    public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, TransmutationTableBlockEntity table) {
        table.tick(level, pos, state);
    }

    private void tick(ServerLevel level, BlockPos pos, BlockState state) {
        boolean changed = false;
        ItemStack input = items.get(SLOT_INPUT);
        ItemStack catalyst = items.get(SLOT_CATALYST);

        // A catalyst counts as eternal only with a tier above zero.
        eternal = Catalysts.isEternal(catalyst) && Catalysts.tier(catalyst) > 0;
        Transmutations.Operation op = operation(level);
        requiredTier = op == null ? 0 : op.tier();

        // A changed operation restarts progress.
        Identifier opId = op == null ? null : op.recipe().id().identifier();
        // opId is non-null whenever op is, so equals is only called on a real id.
        if (op == null || !opId.equals(lastOperation)) progress = 0;
        lastOperation = opId;

        int power = 0;
        working = false;
        // Work needs enough input for the cost and room for the output in the result slot.
        if (op != null && input.getCount() >= op.cost() && fits(op.output())) {
            boolean powered = false;
            if (eternal) {
                powered = Catalysts.tier(catalyst) >= op.tier();
            } else if (charge > 0 && chargeTier >= op.tier()) {
                powered = true;
            } else {
                // Otherwise one catalyst is consumed: a tier 2 catalyst for a tier 1 operation
                // shrinks by one and sets charge and chargeTotal to duration(2).
                int tier = Catalysts.tier(catalyst);
                if (tier >= op.tier()) {
                    catalyst.shrink(1);
                    charge = chargeTotal = Catalysts.duration(tier);
                    chargeTier = tier;
                    powered = true;
                    changed = true;
                }
            }

            if (powered) {
                working = true;
                // The power written to the block state is the tier actually in use.
                power = eternal ? Catalysts.tier(catalyst) : chargeTier;
                total = totalTime(op);
                // Pre-increment: with total 100, progress 99 becomes 100 and the operation
                // finishes on this tick.
                if (++progress >= total) {
                    progress = 0;
                    finish(level, pos, op);
                    changed = true;
                }
                // Charge drops once per powered tick, including the finishing one; at zero the
                // tier clears so the next tick burns a new catalyst.
                if (!eternal && --charge <= 0) { charge = 0; chargeTier = 0; }
            }
        }

        // Idle progress decays by two per tick, for example 5, 3, 1, 0.
        if (!working && progress > 0) progress = Math.max(0, progress - 2); // decays while idle

        // Flag 3 both notifies neighbours and sends the change to clients.
        if (state.getValue(TransmutationTableBlock.POWER) != power) {
            state = state.setValue(TransmutationTableBlock.POWER, power);
            level.setBlock(pos, state, 3);
            changed = true;
        }
        // Compares item and components only, so count changes alone do not resend the display
        // copy.
        if (!ItemStack.isSameItemSameComponents(syncedInput, items.get(SLOT_INPUT))) {
            syncedInput = items.get(SLOT_INPUT).copyWithCount(1);
            level.sendBlockUpdated(pos, state, state, 3);
        }
        // Marks the entity for saving only when slots, charge or block state changed.
        if (changed) setChanged(level, pos, state);
    }

    /** Configured speed, multiplied by the stone speed for eternal catalysts. */
    private int totalTime(Transmutations.Operation op) {
        // Example: time 200, speed 2.0 and stone speed 1.5 give 200 / 3 = 66.7, rounded up to 67
        // ticks; the minimum of 1 keeps very high speeds from yielding zero.
        double speed = ModConfig.SPEED.get() * (eternal ? ModConfig.STONE_SPEED.get() : 1.0);
        return Math.max(1, Mth.ceil(op.time() / speed));
    }

    private boolean fits(ItemStack output) {
        ItemStack result = items.get(SLOT_RESULT);
        if (result.isEmpty()) return true;
        if (!ItemStack.isSameItemSameComponents(result, output)) return false;
        // The combined count must stay within both the container limit and the item's own limit;
        // 60 plus 8 in a 64 slot is refused.
        return result.getCount() + output.getCount() <= Math.min(getMaxStackSize(), result.getMaxStackSize());
    }

    private void finish(ServerLevel level, BlockPos pos, Transmutations.Operation op) {
        // The recipe's output stack is copied so growing the result never alters it.
        ItemStack output = op.output().copy();
        items.get(SLOT_INPUT).shrink(op.cost());

        ItemStack result = items.get(SLOT_RESULT);
        // fits was checked in tick, so growing the existing stack cannot exceed its limit.
        if (result.isEmpty()) items.set(SLOT_RESULT, output);
        else result.grow(output.getCount());

        // Dissolution banks only the dissolve advancement and no experience.
        if (op.dissolve()) {
            pendingAwards.add(ModAdvancements.DISSOLVE);
        } else {
            storedExperience += op.experience();
            pendingAwards.addAll(ModAdvancements.forTransmutation(output));
        }
        dirtyOperation = true; // input consumed: selection may have to step aside
        // Pitch is lower for dissolution (0.6) than for transmutation (1.4).
        level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.BLOCKS,
                0.8F, op.dissolve() ? 0.6F : 1.4F);
        level.sendParticles(op.dissolve() ? ParticleTypes.SMOKE : ParticleTypes.END_ROD,
                pos.getX() + 0.5, pos.getY() + 1.1, pos.getZ() + 0.5, 6, 0.15, 0.1, 0.15, 0.02);
    }

    /**
     * The current operation, recomputed only when something it depends on
     * changed: the input item, the selection itself, the dissolve toggle, the
     * config or the live recipe set.
     */
    private Transmutations.@Nullable Operation operation(ServerLevel level) {
        // Identity comparison: a new recipe collection instance invalidates the cache even if its
        // contents are equal.
        Collection<?> source = level.recipeAccess().getRecipes();
        if (source != cachedRecipeSource || cachedConfig != Transmutations.configVersion()) {
            // New recipe manager, reloaded resources or a live config change.
            cachedRecipeSource = source;
            cachedConfig = Transmutations.configVersion();
            cachedRecipes = Transmutations.active(level.recipeAccess().getRecipes());
            dirtyOperation = true;
        }

        ItemStack input = items.get(SLOT_INPUT);
        // Recompute when flagged dirty, when nothing is cached but input is present, or when the
        // cached operation no longer fits the input.
        if (dirtyOperation || (operation == null && !input.isEmpty())
                || (operation != null && !operationMatches(input))) {
            dirtyOperation = false;
            List<Transmutations.Operation> candidates =
                    Transmutations.candidates(cachedRecipes, input, dissolve);
            candidateCount = candidates.size();
            selectedIndex = 0;
            // Defaults to the first candidate; the loop then picks the selected id if present,
            // otherwise index 0 stays and selected is kept for later.
            operation = candidates.isEmpty() ? null : candidates.getFirst();
            for (int i = 0; i < candidates.size(); i++) {
                if (candidates.get(i).recipe().id().identifier().equals(selected)) {
                    selectedIndex = i;
                    operation = candidates.get(i);
                }
            }
        }
        return operation;
    }

    /** Whether the cached operation still describes the input and the mode. */
    private boolean operationMatches(ItemStack input) {
        // Empty input never matches, forcing a recompute that clears the cached operation.
        if (input.isEmpty()) return false;
        // Dissolution matches through dissolves, transmutation through the recipe ingredient.
        return operation.dissolve()
                ? operation.recipe().value().dissolves(input)
                : operation.recipe().value().ingredient().test(input);
    }

    /**
     * Switches between transmutation and dissolution and clears the selection.
     * Dissolution can only be turned on when the config allows it.
     */
    public void toggleMode() {
        // Turning dissolution off is always allowed; turning it on needs the config option.
        if (!dissolve && !ModConfig.DISSOLUTION.get()) return;
        dissolve = !dissolve;
        selected = null;
        progress = 0;
        dirtyOperation = true;
        setChanged();
    }

    /** Server-only cycling through the candidate results. */
    public void cycleResult(int step) {
        // Clients cannot change the selection; the call does nothing off the server.
        if (!(level instanceof ServerLevel serverLevel)) return;
        List<Transmutations.Operation> candidates =
                Transmutations.candidates(cachedRecipes, items.get(SLOT_INPUT), dissolve);
        // With fewer than two candidates there is nothing to cycle.
        if (candidates.size() < 2) return;
        // floorMod wraps both ways: three candidates, index 0, step -1 gives 2.
        int next = Math.floorMod(selectedIndex + step, candidates.size());
        selected = candidates.get(next).recipe().id().identifier();
        dirtyOperation = true;
        // Recomputes at once so selectedIndex and the preview update before the next tick.
        operation(serverLevel);
        setChanged();
    }

    /** Current preview, refreshed by the server tick's {@code operation}. */
    public ItemStack preview() { return operation == null ? ItemStack.EMPTY : operation.output(); }

    public boolean isDissolving() { return dissolve; }
    public ContainerData data() { return data; }

    /** Pays out the batch's advancements and banked experience to one player. */
    public void awardTo(ServerPlayer player) {
        // Clearing after granting ensures each batch of awards is paid out only once.
        for (String id : pendingAwards) ModAdvancements.grant(player, id);
        pendingAwards.clear();
        popExperience(player.level(), player.position());
    }

    private void popExperience(ServerLevel level, Vec3 pos) {
        // Fractional experience pays out probabilistically: 2.3 gives 2 orbs' worth plus 1 more
        // with probability 0.3.
        int xp = Mth.floor(storedExperience);
        if (level.getRandom().nextFloat() < Mth.frac(storedExperience)) xp++;
        // Reset before spawning so the same experience is never paid twice.
        storedExperience = 0;
        if (xp > 0) ExperienceOrb.award(level, pos, xp);
    }

    /** Drops the banked experience when the block is removed. */
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        // Experience is dropped at the block centre, only on the server.
        if (level instanceof ServerLevel serverLevel) popExperience(serverLevel, Vec3.atCenterOf(pos));
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list keeps slots missing from the saved data empty.
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        charge = input.getIntOr("charge", 0);
        chargeTotal = input.getIntOr("charge_total", 0);
        chargeTier = input.getIntOr("charge_tier", 0);
        progress = input.getIntOr("progress", 0);
        total = input.getIntOr("total", 0);
        dissolve = input.getBooleanOr("dissolve", false);
        selected = input.read("selected", Identifier.CODEC).orElse(null);
        // Restored so that the first tick after loading keeps the saved progress.
        lastOperation = input.read("last_operation", Identifier.CODEC).orElse(null);
        storedExperience = input.getFloatOr("experience", 0F);
        // A fresh set when absent keeps pendingAwards non-null and mutable.
        pendingAwards = input.read("awards", AWARDS_CODEC).orElseGet(HashSet::new);
        // Saved recipe state cannot be trusted against the current recipes, so the next tick
        // recomputes.
        dirtyOperation = true;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        output.putInt("charge", charge);
        output.putInt("charge_total", chargeTotal);
        output.putInt("charge_tier", chargeTier);
        output.putInt("progress", progress);
        output.putInt("total", total);
        output.putBoolean("dissolve", dissolve);
        // A null selection is restored as null by orElse(null) on load.
        output.storeNullable("selected", Identifier.CODEC, selected);
        output.storeNullable("last_operation", Identifier.CODEC, lastOperation);
        output.putFloat("experience", storedExperience);
        output.store("awards", AWARDS_CODEC, pendingAwards);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Only the input is sent to clients; progress and charge synchronize
        // through ContainerData.
        try (ProblemReporter.ScopedCollector reporter =
                     new ProblemReporter.ScopedCollector(problemPath(), Constants.LOG)) {
            TagValueOutput output = TagValueOutput.createWithContext(reporter, registries);
            // NonNullList.of takes the default element first, so the list is input copy, empty,
            // empty; the true flag writes the items even when all are empty, so clearing the input
            // reaches clients.
            ContainerHelper.saveAllItems(output, NonNullList.of(
                    ItemStack.EMPTY, items.get(SLOT_INPUT).copyWithCount(1), ItemStack.EMPTY, ItemStack.EMPTY), true);
            return output.buildResult();
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet carries getUpdateTag's input-only data.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /** Server-authoritative display copy carried by the block entity update tag. */
    public ItemStack displayedItem() { return items.get(SLOT_INPUT); }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.transmutation.transmutation_table");
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory inventory) {
        // The menu receives the same data view the screen reads.
        return new TransmutationTableMenu(id, inventory, this, data);
    }

    // Container implementation.
    @Override public int getContainerSize() { return items.size(); }
    @Override protected NonNullList<ItemStack> getItems() { return items; }
    /**
     * Replacing all items invalidates the cached operation.
     */
    @Override protected void setItems(NonNullList<ItemStack> items) { this.items = items; dirtyOperation = true; }

    @Override
    public void setItem(int slot, ItemStack stack) {
        super.setItem(slot, stack);
        // Only the input slot affects which operation applies.
        if (slot == SLOT_INPUT) dirtyOperation = true;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return switch (slot) {
            case SLOT_INPUT -> true; // unmatched input is simply not processed
            // Only items with a catalyst tier above zero are accepted.
            case SLOT_CATALYST -> Catalysts.tier(stack) > 0;
            default -> false;
        };
    }

    @Override public int[] getSlotsForFace(Direction side) {
        // Top reaches input, bottom the result, every side the catalyst.
        return side == Direction.UP ? SLOTS_UP : (side == Direction.DOWN ? SLOTS_DOWN : SLOTS_SIDES);
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side) {
        // The face is ignored; the same slot rules apply to automation.
        return canPlaceItem(slot, stack);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        // Only results can be extracted, whatever the face.
        return slot == SLOT_RESULT;
    }
}
