// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.level.storage.loot.providers.number.ints;

import com.mojang.serialization.Codec;

/** A number read from data, such as a fuel's burn time in ticks. */
public record ContextIntProvider(int value) {
    public static final Codec<ContextIntProvider> CODEC = Codec.INT.fieldOf("value").xmap(ContextIntProvider::new, ContextIntProvider::value).codec();
}
