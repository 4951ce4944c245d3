// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/** Hotbar 0 to 8, main inventory 9 to 35, armour 36 to 39, offhand 40. */
public class Inventory extends SimpleContainer {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;

    public final Player player;

    public Inventory(Player player) {
        super(41);
        this.player = player;
    }

    /** The first hotbar slot is the one in hand. */
    public ItemStack getSelectedItem() {
        return getItem(0);
    }

    /** Onto matching stacks first, then into empty slots; what finds no room drops at the player's feet. */
    public void placeItemBackInInventory(ItemStack stack) {
        for (boolean merge : new boolean[] {true, false}) {
            for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
                ItemStack slot = getItem(i);
                if (merge && ItemStack.isSameItemSameComponents(slot, stack)) {
                    int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                    slot.grow(moved);
                    stack.shrink(moved);
                } else if (!merge && slot.isEmpty()) {
                    setItem(i, stack.split(stack.getCount()));
                }
            }
        }
        if (!stack.isEmpty()) player.level().addFreshEntity(new ItemEntity(player.level(), player.position(), stack));
    }
}
