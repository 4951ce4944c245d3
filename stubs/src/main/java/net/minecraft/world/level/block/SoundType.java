// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.level.block;

/** The sounds of a block; sounds are not played in the stand-in. */
public final class SoundType {
    public static final SoundType STONE = new SoundType();

    private SoundType() {}
}
