// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

/** A screen showing a menu of this type. */
public interface MenuAccess<T extends AbstractContainerMenu> {
}
