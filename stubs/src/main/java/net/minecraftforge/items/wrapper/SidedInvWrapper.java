// Stand-in for Forge, which can't be had here.
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

public class SidedInvWrapper implements IItemHandler {
    private final WorldlyContainer inventory;
    private final Direction side;

    public SidedInvWrapper(WorldlyContainer inventory, Direction side) {
        this.inventory = inventory;
        this.side = side;
    }

    @SuppressWarnings("unchecked")
    public static LazyOptional<IItemHandler>[] create(WorldlyContainer inventory, Direction... sides) {
        LazyOptional<IItemHandler>[] handlers = new LazyOptional[sides.length];
        for (int i = 0; i < sides.length; i++) {
            Direction side = sides[i];
            handlers[i] = LazyOptional.of(() -> new SidedInvWrapper(inventory, side));
        }
        return handlers;
    }

    private int slot(int index) {
        // An index beyond this face's slots throws here, whereas Forge's wrapper treats it as an
        // invalid slot and returns the stack unchanged or EMPTY.
        return inventory.getSlotsForFace(side)[index];
    }

    @Override
    public ItemStack insertItem(int index, ItemStack stack, boolean simulate) {
        int slot = slot(index);
        if (stack.isEmpty() || !inventory.canPlaceItemThroughFace(slot, stack, side)) return stack;
        ItemStack current = inventory.getItem(slot);
        if (!current.isEmpty() && !ItemStack.isSameItemSameComponents(current, stack)) return stack;
        int moved = Math.min(stack.getCount(), Math.min(inventory.getMaxStackSize(), stack.getMaxStackSize()) - current.getCount());
        if (moved <= 0) return stack;
        if (!simulate) inventory.setItem(slot, stack.copyWithCount(current.getCount() + moved));
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int index, int amount, boolean simulate) {
        int slot = slot(index);
        ItemStack current = inventory.getItem(slot);
        if (amount <= 0 || current.isEmpty() || !inventory.canTakeItemThroughFace(slot, current, side)) return ItemStack.EMPTY;
        return simulate ? current.copyWithCount(Math.min(amount, current.getCount())) : inventory.removeItem(slot, amount);
    }
}
