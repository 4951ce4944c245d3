// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {}

    /** The cracks drawn on a block being mined; the stand-in has no mining. */
    public static final class CrumblingOverlay {
    }
}
