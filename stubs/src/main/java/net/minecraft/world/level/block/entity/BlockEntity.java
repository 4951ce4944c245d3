// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.level.block.entity;

import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BlockEntity {
    private static final Logger LOG = LoggerFactory.getLogger("BlockEntity");

    private final BlockEntityType<?> type;
    protected @Nullable Level level;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    private boolean remove;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public @Nullable Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public boolean isRemoved() {
        return remove;
    }

    public void setRemoved() {
        remove = true;
        invalidateCaps();
    }

    public void setChanged() {
        if (level != null) setChanged(level, worldPosition, blockState);
    }

    /** Marks the chunk as needing a save; the stand-in saves only when asked, so there is nothing to mark. */
    protected static void setChanged(Level level, BlockPos pos, BlockState state) {
    }

    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
    }

    protected void loadAdditional(ValueInput input) {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    public final void loadWithComponents(ValueInput input) {
        loadAdditional(input);
    }

    /** The saved form, with the type's id, as a chunk keeps it. */
    public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
        TagValueOutput output = TagValueOutput.createWithContext(problem -> LOG.warn("{}: {}", worldPosition, problem), registries);
        saveAdditional(output);
        // Only the data and the id are written here; Minecraft also writes the position and the
        // components.
        output.store("id", Identifier.CODEC, BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type));
        return output.buildResult();
    }

    /** A block entity of the saved type, loaded from the saved form. */
    public static @Nullable BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, HolderLookup.Provider registries) {
        // Minecraft logs and returns null when creating or loading fails; here such a failure
        // throws.
        BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse(tag.data().get("id").getAsString()));
        if (type == null) return null;
        BlockEntity entity = type.create(pos, state);
        entity.loadWithComponents(TagValueInput.create(problem -> LOG.warn("{}: {}", pos, problem), registries, tag));
        return entity;
    }

    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return new CompoundTag(new JsonObject());
    }

    public @Nullable ClientboundBlockEntityDataPacket getUpdatePacket() {
        return null;
    }

    public ProblemReporter.PathElement problemPath() {
        return () -> "block entity at " + worldPosition;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        // This is always empty here; Forge also offers capabilities attached through its
        // capability event.
        return LazyOptional.empty();
    }

    /** Called when the block entity is removed, so no handler outlives it. */
    public void invalidateCaps() {
    }
}
