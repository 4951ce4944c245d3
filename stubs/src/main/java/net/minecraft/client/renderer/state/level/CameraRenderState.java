// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.renderer.state.level;

/** The camera of a frame; renderers here read nothing from it. */
public class CameraRenderState {
}
