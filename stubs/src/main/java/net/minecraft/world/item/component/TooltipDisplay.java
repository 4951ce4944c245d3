// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.item.component;

/** Which tooltip parts are hidden; the stand-in hides none. */
public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();

    private TooltipDisplay() {}
}
