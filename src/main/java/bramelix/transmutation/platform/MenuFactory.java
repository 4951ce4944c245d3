/*
 * Builds a menu from a container id and the player's inventory; ForgeRegistrar turns it into a
 * MenuType.
 */
package bramelix.transmutation.platform;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

@FunctionalInterface
public interface MenuFactory<T extends AbstractContainerMenu> {
    T create(int containerId, Inventory inventory);
}
