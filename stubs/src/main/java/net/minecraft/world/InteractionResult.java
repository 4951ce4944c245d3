// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
