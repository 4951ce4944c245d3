// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class ExtraCodecs {
    public static final Codec<Integer> POSITIVE_INT = intRange(1, Integer.MAX_VALUE);

    private ExtraCodecs() {}

    public static Codec<Integer> intRange(int min, int max) {
        // The error text differs from the game's range message.
        return Codec.INT.validate(value -> value >= min && value <= max ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]"));
    }
}
