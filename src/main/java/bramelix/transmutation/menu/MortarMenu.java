package bramelix.transmutation.menu;

import bramelix.transmutation.init.ModMenus;
import bramelix.transmutation.item.MortarItem;
import bramelix.transmutation.recipe.GrindingRecipe;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * Slot layout: 0 input, 1 result, then 27 main-inventory slots (2 to 28) and 9 hotbar slots (29 to
 * 37). The same constructor serves the server and the client copy.
 */
public class MortarMenu extends AbstractContainerMenu {
    private static final int INPUT_SLOT = 0;
    private static final int RESULT_SLOT = 1;
    private static final int INVENTORY_START = 2;
    private static final int HOTBAR_START = 29;
    private static final int INVENTORY_END = 38;

    private final Player player;
    private final SimpleContainer result = new SimpleContainer(1);
    private final SimpleContainer input = new SimpleContainer(1) {
        @Override
        public void setChanged() {
            super.setChanged();
            slotsChanged(this);
        }
    };

    public MortarMenu(int containerId, Inventory inventory) {
        super(ModMenus.MORTAR.get(), containerId);
        this.player = inventory.player;
        addSlot(new Slot(input, 0, 49, 35));
        addSlot(new Slot(result, 0, 107, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                // Worn first, so a mortar that breaks grinds no next result; the menu then closes.
                MortarItem.wear(player);
                input.removeItem(0, 1);
                super.onTake(player, stack);
            }
        });
        addStandardInventorySlots(inventory, 8, 84);
    }

    /** Only the server knows the recipes; the client copy gets the result through slot syncing. */
    @Override
    public void slotsChanged(Container container) {
        if (container == input && player.level() instanceof ServerLevel level) {
            result.setItem(0, grind(level, input.getItem(0)));
        }
        super.slotsChanged(container);
    }

    /** The output of the grinding recipe that one of the stack fits together with the player's mortar. */
    private ItemStack grind(ServerLevel level, ItemStack stack) {
        ItemStack mortar = MortarItem.find(player);
        if (stack.isEmpty() || mortar == null) return ItemStack.EMPTY;
        CraftingInput grid = CraftingInput.of(2, 1, List.of(stack.copyWithCount(1), mortar));
        for (RecipeHolder<?> holder : level.recipeAccess().getRecipes()) {
            if (holder.value() instanceof GrindingRecipe grinding && grinding.matches(grid, level)) {
                return grinding.assemble(grid);
            }
        }
        return ItemStack.EMPTY;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index == RESULT_SLOT) {
            // Results go into the player inventory, filling from the hotbar end first.
            if (!moveItemStackTo(stack, INVENTORY_START, INVENTORY_END, true)) return ItemStack.EMPTY;
            // Taking grinds the next result into the slot, so what did not fit goes to the player.
            if (!stack.isEmpty()) player.getInventory().placeItemBackInInventory(stack.split(stack.getCount()));
            slot.onQuickCraft(stack, original);
        } else if (index == INPUT_SLOT) {
            if (!moveItemStackTo(stack, INVENTORY_START, INVENTORY_END, false)) return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, INPUT_SLOT, INPUT_SLOT + 1, false)) {
            // The input slot is full: move between the main inventory and the hotbar instead.
            boolean inInventory = index < HOTBAR_START;
            if (!moveItemStackTo(stack, inInventory ? HOTBAR_START : INVENTORY_START, inInventory ? INVENTORY_END : HOTBAR_START, false)) return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        if (stack.getCount() == original.getCount()) return ItemStack.EMPTY;
        slot.onTake(player, stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return MortarItem.find(player) != null;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // What is left to grind goes back to the player.
        clearContainer(player, input);
    }
}
