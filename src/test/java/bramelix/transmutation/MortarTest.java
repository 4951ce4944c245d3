package bramelix.transmutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bramelix.transmutation.client.MortarScreen;
import bramelix.transmutation.init.ModItems;
import bramelix.transmutation.menu.MortarMenu;
import bramelix.transmutation.recipe.GrindingRecipe;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraftforge.fml.Launcher;

import org.junit.jupiter.api.Test;

class MortarTest {
    private final Launcher game = Game.get();

    private MortarMenu open(int damage) {
        Game.reset();
        ItemStack mortar = new ItemStack(ModItems.MORTAR_AND_PESTLE.get());
        mortar.setDamageValue(damage);
        game.player.getInventory().setItem(0, mortar);
        mortar.getItem().use(game.level, game.player, InteractionHand.MAIN_HAND);
        assertTrue(game.minecraft.gui.screen() instanceof MortarScreen);
        MortarMenu menu = (MortarMenu) game.player.containerMenu;
        menu.getSlot(0).set(Game.stack("netherrack", 3));
        return menu;
    }

    @Test
    void grindingNetherrackGivesItsDustAndWearsTheMortar() {
        MortarMenu menu = open(0);
        assertEquals("1 transmutation:netherrack_dust", game.minecraft.player.containerMenu.getSlot(1).getItem().toString());
        assertEquals("1 transmutation:netherrack_dust", menu.quickMoveStack(game.player, 1).toString());
        assertEquals(2, menu.getSlot(0).getItem().getCount());
        assertEquals(1, game.player.getInventory().getItem(0).getDamageValue());
        // A stack that fits no recipe gives nothing, and goes back to the player on close.
        menu.getSlot(0).set(Game.stack("iron_ingot", 1));
        assertTrue(menu.getSlot(1).getItem().isEmpty());
        game.player.closeContainer();
        assertEquals("1 minecraft:iron_ingot", game.player.getInventory().getItem(1).toString());
    }

    @Test
    void theMortarBreaksAtItsDurabilityAndTheMenuCloses() {
        MortarMenu menu = open(511);
        menu.quickMoveStack(game.player, 1);
        assertTrue(game.player.getInventory().getItem(0).isEmpty());
        assertEquals(List.of("minecraft:entity.item.break PLAYERS pitch 1.0"), game.level.sounds);
        Game.tick(1);
        assertNull(game.player.containerMenu);
        assertNull(game.minecraft.gui.screen());
        assertEquals("2 minecraft:netherrack", game.player.getInventory().getItem(0).toString());
    }

    @Test
    void inACraftingGridTheMortarComesBackWornAndShowsItsTooltip() {
        GrindingRecipe recipe = (GrindingRecipe) game.server.getRecipeManager().getRecipes().stream()
                .filter(h -> h.id().identifier().equals(Constants.id("grinding/netherrack_dust"))).findFirst().orElseThrow().value();
        ItemStack mortar = new ItemStack(ModItems.MORTAR_AND_PESTLE.get());
        mortar.setDamageValue(5);
        CraftingInput grid = CraftingInput.of(2, 2, List.of(ItemStack.EMPTY, Game.stack("netherrack", 1), mortar, ItemStack.EMPTY));
        assertTrue(recipe.matches(grid, game.level));
        assertEquals("1 transmutation:netherrack_dust", recipe.assemble(grid).toString());
        assertEquals(6, recipe.getRemainingItems(grid).get(2).getDamageValue());
        assertTrue(recipe.getRemainingItems(grid).get(1).isEmpty());
        mortar.setDamageValue(511);
        assertTrue(recipe.getRemainingItems(grid).get(2).isEmpty(), "a spent mortar is used up");
        assertEquals(List.of("Mortar and Pestle", "Grinds Nether materials into dusts", "In a crafting grid it is given back, worn"),
                StartTest.tooltip(ModItems.MORTAR_AND_PESTLE.get()).stream().map(Component::getString).toList());
    }
}
