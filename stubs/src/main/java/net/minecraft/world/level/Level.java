// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public abstract class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    /**
     * Seed 0 makes every run draw the same numbers; Minecraft's level random is not fixed.
     */
    private final Random random = new Random(0);
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {};
    protected long gameTime;
    /** What was played and spawned: sounds are only recorded, entities only kept. */
    public final List<String> sounds = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public List<BlockEntity> blockEntities() {
        return List.copyOf(blockEntities.values());
    }

    /**
     * A new block removes the old block entity (after its side effects, on the server) and gets its
     * own; a new state of the same block keeps it. Flag 2 sends the change to clients.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // There is no build-height check and there are no neighbour updates, and only flag 2 is
        // read.
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null && old.getBlock() != state.getBlock()) {
            if (!clientSide) entity.preRemoveSideEffects(pos, old);
            entity.setRemoved();
            blockEntities.remove(pos);
            entity = null;
        }
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (entity != null) {
            entity.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock block) {
            BlockEntity created = block.newBlockEntity(pos, state);
            if (created != null) {
                created.setLevel(this);
                blockEntities.put(pos, created);
            }
        }
        if ((flags & 2) != 0) sendBlockUpdated(pos, old, state, flags);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // This always sets air with flags 3 and ignores isMoving; Minecraft leaves the fluid's
        // block, such as water, in place.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /**
     * This does nothing here; Minecraft's server level sends the change to clients.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public long getGameTime() {
        return gameTime;
    }

    public Random getRandom() {
        return random;
    }

    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.location() + " " + source + " pitch " + pitch);
    }

    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }
}
