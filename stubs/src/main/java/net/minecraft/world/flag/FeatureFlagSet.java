// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.flag;

/** The enabled experimental features; the stand-in has only the vanilla set. */
public final class FeatureFlagSet {
}
