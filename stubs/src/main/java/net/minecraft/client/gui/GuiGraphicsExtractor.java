// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    /** What was drawn, in screen coordinates. */
    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public @Nullable List<Component> tooltip;

    public Matrix3x2fStack pose() {
        return pose;
    }

    private Vector2f at(int x, int y) {
        return pose.transformPosition(new Vector2f(x, y));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight, 0xFFFFFFFF);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight, int color) {
        Vector2f position = at(x, y);
        // Only the corner is transformed, so a scaled pose leaves width and height unscaled; the
        // pipeline and texture size are dropped.
        blits.add(new Blit(texture, (int) position.x, (int) position.y, u, v, width, height, color));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        Vector2f position = at(x - font.width(text) / 2, y);
        texts.add(new Text(text, (int) position.x, (int) position.y, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        // The shadow flag is dropped, so shadowed and plain text are recorded alike.
        Vector2f position = at(x, y);
        texts.add(new Text(Component.literal(text), (int) position.x, (int) position.y, color));
    }

    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
        tooltip = lines;
    }

    public record Blit(Identifier texture, int x, int y, float u, float v, int width, int height, int color) {
    }

    public record Text(Component text, int x, int y, int color) {
    }
}
