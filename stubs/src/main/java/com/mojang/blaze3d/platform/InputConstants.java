// Stand-in for Minecraft 26.1, which can't be had here.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /** No key: the mapping is unbound until the player picks one. */
    public static final Key UNKNOWN = new Key(-1);

    private InputConstants() {}

    public record Key(int getValue) {
    }
}
