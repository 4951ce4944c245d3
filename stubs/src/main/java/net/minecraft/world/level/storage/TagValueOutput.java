// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

import org.jspecify.annotations.Nullable;

public class TagValueOutput implements ValueOutput {
    private final JsonObject data = new JsonObject();

    private TagValueOutput() {
    }

    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) {
        // The reporter is dropped, so a value its codec cannot encode goes unreported; Minecraft's
        // output reports that failure.
        return new TagValueOutput();
    }

    @Override
    public void putInt(String key, int value) {
        data.addProperty(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        data.addProperty(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        data.addProperty(key, value);
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        data.add(key, codec.encode(value));
    }

    @Override
    public <T> void storeNullable(String key, Codec<T> codec, @Nullable T value) {
        if (value != null) store(key, codec, value);
    }

    public CompoundTag buildResult() {
        return new CompoundTag(data.deepCopy());
    }
}
