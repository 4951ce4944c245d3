// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

import org.jspecify.annotations.Nullable;

public class Gui {
    private @Nullable Screen screen;

    /** The open screen, or null while the player is in the world. */
    public @Nullable Screen screen() {
        return screen;
    }

    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
    }
}
