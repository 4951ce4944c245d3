/*
 * Registers the block entity type for the transmutation table, valid only on that block; the empty
 * init only loads the class so the registration runs.
 */
package bramelix.transmutation.init;

import bramelix.transmutation.ModRegistry;
import bramelix.transmutation.block.TransmutationTableBlockEntity;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
    public static final Supplier<BlockEntityType<TransmutationTableBlockEntity>> TRANSMUTATION_TABLE = ModRegistry.REGISTRAR.blockEntity(
            "transmutation_table",
            () -> new BlockEntityType<>(
                    (pos, state) -> TransmutationTableBlockEntity.factory.apply(pos, state),
                    Set.of(ModBlocks.TRANSMUTATION_TABLE.get())));

    private ModBlockEntities() {}

    public static void init() {}
}
