// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN, DARK_RED, GOLD, GRAY, DARK_GRAY, RED, LIGHT_PURPLE, YELLOW
}
