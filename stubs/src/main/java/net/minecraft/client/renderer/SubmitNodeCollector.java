// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    /** Items submitted this frame, each with its pose. */
    public final List<SubmittedItem> items = new ArrayList<>();

    public void submitItem(ItemStack item, Matrix4f pose, int lightCoords) {
        items.add(new SubmittedItem(item, new Matrix4f(pose), lightCoords));
    }

    public record SubmittedItem(ItemStack item, Matrix4f pose, int lightCoords) {
    }
}
