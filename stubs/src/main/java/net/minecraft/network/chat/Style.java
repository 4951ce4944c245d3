// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jspecify.annotations.Nullable;

/** Only the colour is kept. */
public record Style(@Nullable ChatFormatting getColor) {
}
