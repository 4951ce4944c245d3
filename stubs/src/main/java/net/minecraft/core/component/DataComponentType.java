// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.core.component;

/** A kind of item data; the mod registers none, so the type carries nothing. */
public class DataComponentType<T> {
}
