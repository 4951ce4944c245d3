// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.input;

/** A click at screen coordinates; button 0 is left, 1 right. */
public record MouseButtonEvent(double x, double y, int button) {
}
