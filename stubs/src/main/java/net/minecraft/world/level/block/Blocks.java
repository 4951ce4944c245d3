// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Unlike in Minecraft, AIR is no AirBlock.
 */
public final class Blocks {
    public static final Block AIR = Registry.register(BuiltInRegistries.BLOCK, Identifier.parse("air"), new Block(BlockBehaviour.Properties.of()));

    private Blocks() {}
}
