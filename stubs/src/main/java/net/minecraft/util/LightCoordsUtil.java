// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Light is not simulated: every position reads as full daylight. */
public final class LightCoordsUtil {
    private LightCoordsUtil() {}

    public static int getLightCoords(Level level, BlockPos pos) {
        return 0xF000F0;
    }
}
