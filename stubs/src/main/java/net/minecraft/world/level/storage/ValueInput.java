// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

public interface ValueInput {
    int getIntOr(String key, int fallback);

    boolean getBooleanOr(String key, boolean fallback);

    float getFloatOr(String key, float fallback);

    <T> Optional<T> read(String key, Codec<T> codec);
}
