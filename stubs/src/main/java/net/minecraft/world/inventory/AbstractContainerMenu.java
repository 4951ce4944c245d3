// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final @Nullable MenuType<?> menuType;
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<DataSlot> data = new ArrayList<>();
    private final List<Integer> lastData = new ArrayList<>();
    private @Nullable ClientGamePacketListener synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        // Returns null for a menu built without a type, where the game throws.
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        lastSlots.add(ItemStack.EMPTY);
        return slot;
    }

    /** The 27 slots of the main inventory in three rows, then the hotbar 58 pixels below them. */
    protected void addStandardInventorySlots(Container inventory, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, 9 + row * 9 + column, x + column * 18, y + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) addSlot(new Slot(inventory, column, x + column * 18, y + 58));
    }

    protected void addDataSlots(ContainerData values) {
        for (int i = 0; i < values.getCount(); i++) {
            data.add(new DataSlot(values, i));
            lastData.add(0);
        }
    }

    protected static void checkContainerSize(Container container, int size) {
        if (container.getContainerSize() < size) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + size);
        }
    }

    protected static void checkContainerDataCount(ContainerData values, int count) {
        if (values.getCount() < count) {
            throw new IllegalArgumentException("Container data count " + values.getCount() + " is smaller than expected " + count);
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /**
     * Every slot is sent once, since the client's inventory still shows what it last held; data
     * values start at 0 on both sides, so from then on only changes are sent.
     */
    public void setSynchronizer(ClientGamePacketListener synchronizer) {
        this.synchronizer = synchronizer;
        for (int i = 0; i < slots.size(); i++) {
            lastSlots.set(i, slots.get(i).getItem().copy());
            synchronizer.handleContainerSetSlot(containerId, i, slots.get(i).getItem().copy());
        }
        broadcastChanges();
    }

    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack stack = slots.get(i).getItem();
            if (!ItemStack.matches(lastSlots.get(i), stack)) {
                lastSlots.set(i, stack.copy());
                if (synchronizer != null) synchronizer.handleContainerSetSlot(containerId, i, stack.copy());
            }
        }
        for (int i = 0; i < data.size(); i++) {
            int value = data.get(i).values.get(data.get(i).index);
            if (value != lastData.get(i)) {
                lastData.set(i, value);
                if (synchronizer != null) synchronizer.handleContainerSetData(containerId, i, value);
            }
        }
    }

    public void setItem(int slot, int stateId, ItemStack stack) {
        // The state id is ignored, where the game stores it as the menu's state id.
        getSlot(slot).set(stack);
    }

    public void setData(int id, int value) {
        data.get(id).values.set(data.get(id).index, value);
    }

    public boolean clickMenuButton(Player player, int buttonId) {
        return false;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /**
     * Empty here, where the game gives the item held on the cursor back to the player or drops it.
     */
    public void removed(Player player) {
    }

    public void slotsChanged(Container container) {
        broadcastChanges();
    }

    /** Gives the container's items back to the player, or drops them when the inventory is full. */
    protected void clearContainer(Player player, Container container) {
        // Items always go back to the inventory here, where the game drops them when the player is
        // dead or disconnected.
        for (int i = 0; i < container.getContainerSize(); i++) {
            player.getInventory().placeItemBackInInventory(container.removeItemNoUpdate(i));
        }
    }

    /** Merges into matching stacks first, then fills the first empty slot that takes the stack. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int step = reverse ? -1 : 1;
        if (stack.getMaxStackSize() > 1) {
            for (int i = reverse ? end - 1 : start; !stack.isEmpty() && i >= start && i < end; i += step) {
                Slot slot = slots.get(i);
                ItemStack target = slot.getItem();
                if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    int max = slot.getMaxStackSize(target);
                    int take = Math.min(stack.getCount(), max - target.getCount());
                    if (take > 0) {
                        stack.shrink(take);
                        target.grow(take);
                        slot.setChanged();
                        moved = true;
                    }
                }
            }
        }
        for (int i = reverse ? end - 1 : start; !stack.isEmpty() && i >= start && i < end; i += step) {
            Slot slot = slots.get(i);
            if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                moved = true;
                break;
            }
        }
        return moved;
    }

    private record DataSlot(ContainerData values, int index) {
    }
}
