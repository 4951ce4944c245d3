// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.nbt;

import com.google.gson.JsonObject;

/**
 * Holds a JSON object instead of named NBT tags.
 */
public final class CompoundTag {
    private final JsonObject data;

    public CompoundTag(JsonObject data) {
        this.data = data;
    }

    public JsonObject data() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
