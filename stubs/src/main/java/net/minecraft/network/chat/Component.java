// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

/**
 * Only translated and literal text exist here.
 */
public interface Component extends Message {
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(null, text);
    }

    MutableComponent copy();

    Style getStyle();
}
