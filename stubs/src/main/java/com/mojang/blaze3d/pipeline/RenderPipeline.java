// Stand-in for Minecraft 26.1, which can't be had here.
package com.mojang.blaze3d.pipeline;

/** How something is drawn; the stand-in draws nothing, so only the name is kept. */
public record RenderPipeline(String name) {
}
