// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

/** Saved data read from a tag; a value its codec rejects reads as missing and is reported. */
public class TagValueInput implements ValueInput {
    private final ProblemReporter reporter;
    private final JsonObject data;

    private TagValueInput(ProblemReporter reporter, JsonObject data) {
        this.reporter = reporter;
        this.data = data;
    }

    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider registries, CompoundTag tag) {
        return new TagValueInput(reporter, tag.data());
    }

    private JsonElement primitive(String key) {
        JsonElement value = data.get(key);
        return value != null && value.isJsonPrimitive() ? value : null;
    }

    @Override
    public int getIntOr(String key, int fallback) {
        JsonElement value = primitive(key);
        // A string primitive is parsed too, and a non-numeric one throws; Minecraft's input gives
        // the fallback for a value of the wrong type.
        return value == null ? fallback : value.getAsInt();
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        JsonElement value = primitive(key);
        return value == null ? fallback : value.getAsBoolean();
    }

    @Override
    public float getFloatOr(String key, float fallback) {
        JsonElement value = primitive(key);
        return value == null ? fallback : value.getAsFloat();
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        if (!data.has(key)) return Optional.empty();
        DataResult<T> result = codec.parse(data.get(key));
        result.error().ifPresent(error -> reporter.report(key + ": " + error));
        return result.result();
    }
}
