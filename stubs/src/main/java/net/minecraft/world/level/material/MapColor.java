// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.level.material;

/** A block's colour on maps; maps are not drawn in the stand-in. */
public final class MapColor {
    public static final MapColor COLOR_PURPLE = new MapColor();

    private MapColor() {}
}
