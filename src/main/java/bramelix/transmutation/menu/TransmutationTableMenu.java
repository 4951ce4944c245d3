/*
 * Container menu for the transmutation table. It links four table-side slots (input, catalyst,
 * take-only result and a read-only preview) and the player's inventory to a block entity, and
 * syncs the table's numbers through a ContainerData. Built without a block entity, it uses an
 * empty three-slot container and blank data with a null table, so buttons are refused and the
 * slots show only what the server syncs. Built with one, the block entity is both the slot
 * container and the table. Each broadcastChanges refreshes the preview before syncing, and the
 * accessors decode synced values for a screen.
 */
package bramelix.transmutation.menu;

import static bramelix.transmutation.block.TransmutationTableBlockEntity.*;

import bramelix.transmutation.block.TransmutationTableBlockEntity;
import bramelix.transmutation.init.ModMenus;
import bramelix.transmutation.item.Catalysts;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public class TransmutationTableMenu extends AbstractContainerMenu {
    public static final int BUTTON_MODE = 0;
    public static final int BUTTON_NEXT = 1;
    public static final int BUTTON_PREVIOUS = 2;

    public static final int INPUT_X = 26;
    public static final int INPUT_Y = 17;
    public static final int CATALYST_X = 26;
    public static final int CATALYST_Y = 53;
    public static final int PREVIEW_X = 138;
    public static final int PREVIEW_Y = 17;
    public static final int RESULT_X = 138;
    public static final int RESULT_Y = 50;

    /**
     * Menu slot indices: 0 input, 1 catalyst, 2 result, 3 preview, then main inventory at 4–30 and
     * hotbar at 31–39, with 40 as the exclusive end for moveItemStackTo ranges.
     */
    private static final int PREVIEW_SLOT = 3;
    private static final int INVENTORY_START = 4;
    private static final int HOTBAR_START = 31;
    private static final int INVENTORY_END = 40;

    private final Container container;
    private final ContainerData data;
    /**
     * Menu-local one-slot holder, so the preview slot never reads or writes the table's own
     * inventory.
     */
    private final SimpleContainer previewContainer = new SimpleContainer(1);
    private final @Nullable TransmutationTableBlockEntity table;

    public TransmutationTableMenu(int containerId, Inventory inventory) {
        // Leaves table null, which makes clickMenuButton return false and skips the preview
        // refresh in broadcastChanges.
        this(containerId, inventory, new SimpleContainer(3), new SimpleContainerData(DATA_COUNT), null);
    }

    public TransmutationTableMenu(int containerId, Inventory inventory, TransmutationTableBlockEntity blockEntity, ContainerData data) {
        // The block entity is passed twice: once as the Container behind the slots and once as the
        // table used for buttons and preview.
        this(containerId, inventory, blockEntity, data, blockEntity);
    }

    private TransmutationTableMenu(int containerId, Inventory inventory, Container container, ContainerData data, @Nullable TransmutationTableBlockEntity table) {
        super(ModMenus.TRANSMUTATION_TABLE.get(), containerId);
        // Fails fast when the container has fewer than three slots or the data holds fewer than
        // DATA_COUNT values, since slot and data indices below assume both.
        checkContainerSize(container, 3);
        checkContainerDataCount(data, DATA_COUNT);
        this.container = container;
        this.data = data;
        this.table = table;
        // Paired with stopOpen in removed.
        container.startOpen(inventory.player);

        addSlot(new Slot(container, 0, INPUT_X, INPUT_Y));
        addSlot(new Slot(container, 1, CATALYST_X, CATALYST_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Only stacks with a positive catalyst tier fit here, which is also the test
                // quickMoveStack uses to route shift-clicks.
                return Catalysts.tier(stack) > 0;
            }
        });
        addSlot(new ResultSlot(inventory.player, container, 2, RESULT_X, RESULT_Y));
        // Display-only slot: the player can neither place into it nor take from it.
        addSlot(new Slot(previewContainer, 0, PREVIEW_X, PREVIEW_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public boolean mayPickup(Player player) {
                return false;
            }
        });
        // Adds the 36 player slots after the four table slots, which gives the index layout the
        // constants above rely on.
        addStandardInventorySlots(inventory, 8, 84);
        addDataSlots(data);
    }

    @Override
    public void broadcastChanges() {
        // Copies so the slot does not share the table's stack, and runs before super so the new
        // preview goes out in this same sync.
        if (table != null) previewContainer.setItem(0, table.preview().copy());
        super.broadcastChanges();
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        if (table == null) return false;
        switch (buttonId) {
            case BUTTON_MODE -> table.toggleMode();
            case BUTTON_NEXT -> table.cycleResult(1);
            case BUTTON_PREVIOUS -> table.cycleResult(-1);
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        // The preview slot and empty slots never move on shift-click.
        if (index == PREVIEW_SLOT || !slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // Result goes to the player inventory filled from the end (reverse), then onQuickCraft
        // reports the moved amount so ResultSlot can run its award check.
        if (index == 2) {
            if (!moveItemStackTo(stack, INVENTORY_START, INVENTORY_END, true)) return ItemStack.EMPTY;
            slot.onQuickCraft(stack, original);
        } else if (index < INVENTORY_START) {
            // Input and catalyst go back to the player inventory, filling from the front.
            if (!moveItemStackTo(stack, INVENTORY_START, INVENTORY_END, false)) return ItemStack.EMPTY;
        } else {
            // From the player inventory, a stack with a positive catalyst tier is tried only in
            // slot 1 and anything else only in slot 0.
            boolean moved = Catalysts.tier(stack) > 0
                    ? moveItemStackTo(stack, 1, 2, false)
                    : moveItemStackTo(stack, 0, 1, false);
            if (!moved) {
                // If the table slot refused it, the stack swaps between the main inventory (4–30)
                // and the hotbar (31–39).
                boolean inInventory = index < HOTBAR_START;
                if (!moveItemStackTo(stack, inInventory ? HOTBAR_START : INVENTORY_START, inInventory ? INVENTORY_END : HOTBAR_START, false)) return ItemStack.EMPTY;
            }
        }
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        // An unchanged count means nothing moved; returning EMPTY ends the shift-click loop.
        if (stack.getCount() == original.getCount()) return ItemStack.EMPTY;
        slot.onTake(player, stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        container.stopOpen(player);
    }

    public float progress() {
        int total = data.get(DATA_TOTAL);
        int current = data.get(DATA_PROGRESS);
        // Zero total or zero current yields 0; otherwise the ratio is clamped, e.g. 50 of 200
        // gives 0.25.
        return total == 0 || current == 0 ? 0F : Mth.clamp(current / (float) total, 0F, 1F);
    }

    public float charge() {
        // The eternal flag reports a full charge whatever the stored charge values are.
        if (isEternal()) return 1F;
        int capacity = data.get(DATA_CHARGE_TOTAL);
        return capacity == 0 ? 0F : Mth.clamp(data.get(DATA_CHARGE) / (float) capacity, 0F, 1F);
    }

    public int tier() {
        return data.get(DATA_TIER);
    }

    public int requiredTier() {
        return data.get(DATA_REQUIRED_TIER);
    }

    public int candidates() {
        return data.get(DATA_CANDIDATES);
    }

    public int selected() {
        return data.get(DATA_SELECTED);
    }

    public boolean isDissolving() {
        // DATA_FLAGS packs several booleans into one synced int, and each accessor tests one
        // bitmask.
        return (data.get(DATA_FLAGS) & FLAG_DISSOLVE) != 0;
    }

    public boolean isEternal() {
        return (data.get(DATA_FLAGS) & FLAG_ETERNAL) != 0;
    }

    public boolean isWorking() {
        return (data.get(DATA_FLAGS) & FLAG_WORKING) != 0;
    }

    public ItemStack preview() {
        return previewContainer.getItem(0);
    }

    public ItemStack catalyst() {
        // Reads the menu's slot 1, so on the client this is the synced catalyst copy.
        return slots.get(1).getItem();
    }

    /**
     * Take-only output slot that runs the table's award whenever items leave by click or by
     * shift-click.
     */
    private static class ResultSlot extends Slot {
        private final Player player;

        ResultSlot(Player player, Container container, int slot, int x, int y) {
            super(container, slot, x, y);
            this.player = player;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }

        @Override
        public void onTake(Player player, ItemStack carried) {
            checkTakeAchievements(carried);
            super.onTake(player, carried);
        }

        @Override
        protected void onQuickCraft(ItemStack picked, int count) {
            checkTakeAchievements(picked);
        }

        protected void checkTakeAchievements(ItemStack carried) {
            // Awards only when the player is a server player and the container is the real block
            // entity, so the empty container of a menu built without a table never awards.
            if (player instanceof ServerPlayer serverPlayer && container instanceof TransmutationTableBlockEntity table) table.awardTo(serverPlayer);
        }
    }
}
