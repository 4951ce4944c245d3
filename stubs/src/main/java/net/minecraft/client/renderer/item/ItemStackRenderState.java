// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

/** The item a renderer draws this frame; models are not resolved, so the stack stands for its model. */
public class ItemStackRenderState {
    ItemStack item = ItemStack.EMPTY;

    public void clear() {
        item = ItemStack.EMPTY;
    }

    public boolean isEmpty() {
        return item.isEmpty();
    }

    public void submit(PoseStack poseStack, SubmitNodeCollector nodeCollector, int lightCoords, int overlayCoords, int outlineColor) {
        nodeCollector.submitItem(item, poseStack.last(), lightCoords);
    }
}
