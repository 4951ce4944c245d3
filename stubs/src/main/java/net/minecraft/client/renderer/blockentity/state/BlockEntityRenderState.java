// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
    public int lightCoords;
}
