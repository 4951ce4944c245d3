// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos above() {
        return new BlockPos(getX, getY + 1, getZ);
    }

    public long asLong() {
        return ((long) (getX & 0x3FFFFFF) << 38) | ((long) (getZ & 0x3FFFFFF) << 12) | (getY & 0xFFF);
    }
}
