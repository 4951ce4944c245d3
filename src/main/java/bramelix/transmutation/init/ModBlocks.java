/*
 * Registers the transmutation table block with its physical properties; the empty init only loads
 * the class so the registration runs.
 */
package bramelix.transmutation.init;

import bramelix.transmutation.Constants;
import bramelix.transmutation.ModRegistry;
import bramelix.transmutation.block.TransmutationTableBlock;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;

public final class ModBlocks {
    public static final Supplier<TransmutationTableBlock> TRANSMUTATION_TABLE = ModRegistry.REGISTRAR.block(
            "transmutation_table",
            () -> new TransmutationTableBlock(
                    BlockBehaviour.Properties.of()
                            .setId(ResourceKey.create(Registries.BLOCK, Constants.id("transmutation_table")))
                            .mapColor(MapColor.COLOR_PURPLE)
                            .instrument(NoteBlockInstrument.BASEDRUM)
                            .noOcclusion()
                            .requiresCorrectToolForDrops()
                            .strength(5.0F, 1200.0F)
                            .sound(SoundType.STONE)
                            .lightLevel(TransmutationTableBlock::lightLevel)));

    private ModBlocks() {}

    public static void init() {}
}
