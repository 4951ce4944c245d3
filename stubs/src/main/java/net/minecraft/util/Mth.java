// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }

    public static float frac(float value) {
        return value - (float) Math.floor(value);
    }

    public static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Exact here, where the game reads sine from a lookup table.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }
}
