// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
