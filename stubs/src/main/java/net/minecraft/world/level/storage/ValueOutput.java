// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import org.jspecify.annotations.Nullable;

/**
 * Only five writes exist here; Minecraft's interface also has strings, child objects and lists.
 */
public interface ValueOutput {
    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);

    <T> void store(String key, Codec<T> codec, T value);

    <T> void storeNullable(String key, Codec<T> codec, @Nullable T value);
}
