// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        // x and y are dropped, where the game keeps them as the slot's screen position.
        this.slot = slot;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setByPlayer(ItemStack stack) {
        set(stack);
    }

    public void setChanged() {
        container.setChanged();
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public boolean mayPickup(Player player) {
        return true;
    }

    public void onTake(Player player, ItemStack stack) {
        setChanged();
    }

    /** Reports how many items a shift-click moved out of this slot. */
    public void onQuickCraft(ItemStack remaining, ItemStack original) {
        int moved = original.getCount() - remaining.getCount();
        if (moved > 0) onQuickCraft(original, moved);
    }

    protected void onQuickCraft(ItemStack picked, int count) {
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(container.getMaxStackSize(), stack.getMaxStackSize());
    }
}
