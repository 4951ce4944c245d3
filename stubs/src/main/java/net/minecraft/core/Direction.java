// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
