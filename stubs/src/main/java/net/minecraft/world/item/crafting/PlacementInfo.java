// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.item.crafting;

/** How the recipe book fills a grid; the stand-in has no recipe book. */
public final class PlacementInfo {
    public static final PlacementInfo NOT_PLACEABLE = new PlacementInfo();

    private PlacementInfo() {}
}
