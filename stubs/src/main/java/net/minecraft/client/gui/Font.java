// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Every character is taken as 6 pixels wide. */
public class Font {
    public int width(String text) {
        return text.length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
