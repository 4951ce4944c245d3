package bramelix.transmutation.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import org.jspecify.annotations.Nullable;

/**
 * The Forge side of the table: Forge's item-handler capability on each face, following the
 * WorldlyContainer rules of the common block entity (up: input, down: result, sides: catalyst).
 */
public class ForgeTransmutationTableBlockEntity extends TransmutationTableBlockEntity {
    /** One handler per face, indexed by Direction.ordinal(). */
    private final LazyOptional<IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

    public ForgeTransmutationTableBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        // No face means no side rules to apply, so nothing is exposed without one.
        if (capability == ForgeCapabilities.ITEM_HANDLER && side != null && !isRemoved()) {
            return handlers[side.ordinal()].cast();
        }
        return super.getCapability(capability, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Pipes holding a handler learn that the table is gone.
        for (LazyOptional<IItemHandler> handler : handlers) handler.invalidate();
    }
}
