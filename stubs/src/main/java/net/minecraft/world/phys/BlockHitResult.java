// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(Vec3 location, Direction direction, BlockPos getBlockPos, boolean inside) {
}
