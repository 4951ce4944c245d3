// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS, UI
}
