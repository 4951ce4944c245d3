/*
 * Drives a transmutation table block entity through the shared test game and checks what players,
 * hoppers and the client see. Tests fill slot 0 (input) and slot 1 (catalyst), step the world with
 * Game.tick, then read slot 2 (result), the block state's POWER and light, and the sounds,
 * particles and entities the level records. Menu tests open the table with Game.useTable and press
 * buttons through the client game mode, so both the server menu and the client copy under
 * game.minecraft are checked. Others cover item handler faces, save and update tags, renderer
 * poses, screen draw calls and recipe codecs.
 */
package bramelix.transmutation;

import static bramelix.transmutation.block.TransmutationTableBlockEntity.DATA_PROGRESS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bramelix.transmutation.block.TransmutationTableBlock;
import bramelix.transmutation.block.TransmutationTableBlockEntity;
import bramelix.transmutation.client.TransmutationTableScreen;
import bramelix.transmutation.init.ModItems;
import bramelix.transmutation.menu.TransmutationTableMenu;
import bramelix.transmutation.recipe.TransmutationRecipe;

import java.util.List;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

class TableTest {
    /**
     * Shared game from Game.get(); level, player and server are the server side, while minecraft
     * holds the client's player, level, screen and game mode.
     */
    private final Launcher game = Game.get();

    /**
     * Fills slots 0 and 1 without ticking, so no work has started yet; slot 2 is not touched.
     */
    private static TransmutationTableBlockEntity loaded(String input, int count, ItemStack catalyst) {
        TransmutationTableBlockEntity table = Game.table();
        table.setItem(0, Game.stack(input, count));
        table.setItem(1, catalyst);
        return table;
    }

    /**
     * The tests see 2 while netherquartz dust drives a recipe, 4 with the philosopher's stone, and
     * 0 when nothing runs.
     */
    private int power() {
        return game.level.getBlockState(Game.TABLE).getValue(TransmutationTableBlock.POWER);
    }

    private static ItemStack of(Supplier<? extends Item> item) {
        return new ItemStack(item.get());
    }

    @Test
    void netherquartzDustTurnsTwoIronIntoGold() {
        TransmutationTableBlockEntity table = loaded("iron_ingot", 2, of(ModItems.NETHERQUARTZ_DUST));
        // After one tick the dust is already charge: power 2 and light 6 on the block state.
        Game.tick(1);
        assertEquals(List.of(2, 6), List.of(power(), game.level.getBlockState(Game.TABLE).getLightEmission()));
        assertTrue(table.getItem(1).isEmpty(), "the dust is burned into charge");
        // 199 ticks in all, one short of the 200 that netherquartz dust needs for a gold.
        Game.tick(198);
        assertTrue(table.getItem(2).isEmpty());
        Game.tick(1);
        // An emptied slot prints as 0 minecraft:air, so both iron went into the single gold.
        assertEquals("[0 minecraft:air, 1 minecraft:gold_ingot]", List.of(table.getItem(0), table.getItem(2)).toString());
        // The finish is marked by the resonate sound at pitch 1.4 and six end_rod particles.
        assertEquals("[minecraft:block.amethyst_block.resonate BLOCKS pitch 1.4, end_rod x6]", List.of(game.level.sounds.getFirst(), game.level.particles.getFirst()).toString());
        Game.tick(1);
        assertEquals(0, game.level.getBlockState(Game.TABLE).getLightEmission(), "idle again");
    }

    @Test
    void tierGateStoneAndWaitingRules() {
        // A tier I dust cannot power a tier II recipe, and is kept.
        TransmutationTableBlockEntity table = loaded("iron_ingot", 2, of(ModItems.NETHERRACK_DUST));
        // 300 ticks is past the 200 the recipe needs, so the empty result comes from the tier, not
        // the time.
        Game.tick(300);
        assertEquals(List.of(0, 1, 0), List.of(table.getItem(2).getCount(), table.getItem(1).getCount(), power()));
        // The stone is never used up and works twice as fast.
        table = loaded("iron_ingot", 4, of(ModItems.PHILOSOPHERS_STONE));
        // The stone takes 100 ticks a gold, so 99 is one short.
        Game.tick(99);
        assertTrue(table.getItem(2).isEmpty());
        Game.tick(1);
        assertEquals(List.of(1, 4), List.of(table.getItem(2).getCount(), power()));
        // Another 100 ticks spends the last two iron on the second gold.
        Game.tick(100);
        assertEquals(2, table.getItem(2).getCount());
        assertTrue(table.getItem(1).is(ModItems.PHILOSOPHERS_STONE.get()));
        // A full result slot waits, and progress decays by two a tick while it waits.
        table = loaded("iron_ingot", 2, of(ModItems.PHILOSOPHERS_STONE));
        Game.tick(50);
        // A stack of 64 gold leaves no room, so the half-done operation must wait.
        table.setItem(2, Game.stack("gold_ingot", 64));
        Game.tick(10);
        // 50 ticks of progress, less two for each of ten waiting ticks: 50 - 20 = 30.
        assertEquals(30, table.data().get(DATA_PROGRESS));
        Game.tick(200);
        // In 200 more ticks nothing leaves the input and nothing joins the full result.
        assertEquals(List.of(2, 64), List.of(table.getItem(0).getCount(), table.getItem(2).getCount()));
    }

    /** Four gold and the stone make a diamond, which banks one experience point. */
    private TransmutationTableBlockEntity diamond() {
        TransmutationTableBlockEntity table = loaded("gold_ingot", 4, of(ModItems.PHILOSOPHERS_STONE));
        Game.tick(200);
        assertEquals("1 minecraft:diamond", table.getItem(2).toString());
        return table;
    }

    private int orbs() {
        // Adds the values of every orb, so 1 means one point in total however it was split.
        return game.level.entities.stream().filter(e -> e instanceof ExperienceOrb).mapToInt(e -> ((ExperienceOrb) e).getValue()).sum();
    }

    private boolean done(String advancement) {
        // Looks up main/<advancement> among the server's advancements and asks whether the player
        // finished it.
        return game.player.getAdvancements().getOrStartProgress(game.server.getAdvancements().get(Constants.id("main/" + advancement))).isDone();
    }

    @Test
    void takingTheResultGrantsAdvancementsAndPaysTheExperience() {
        diamond();
        Game.useTable();
        TransmutationTableMenu menu = (TransmutationTableMenu) game.player.containerMenu;
        // Shift-clicking slot 2 returns the diamond that moved into the player's inventory.
        assertEquals("1 minecraft:diamond", menu.quickMoveStack(game.player, 2).toString());
        assertTrue(game.player.getInventory().getItem(8).is(Items.DIAMOND), "the hotbar fills from its end");
        // first_transmutation and diamond are done, netherite is not, and the banked point is paid
        // as orbs worth 1.
        assertEquals(List.of(true, true, false, 1), List.of(done("first_transmutation"), done("diamond"), done("netherite"), orbs()));
    }

    @Test
    void breakingTheTableDropsItsContentsAndBankedExperience() {
        diamond();
        game.level.removeBlock(Game.TABLE, false);
        // Only slots 1 and 2 drop, in that order, since the diamond used up the gold in slot 0.
        assertEquals(List.of("1 transmutation:philosophers_stone", "1 minecraft:diamond"), game.level.entities.stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().toString()).toList());
        assertEquals(1, orbs());
    }

    @Test
    void dissolutionBreaksGoldBackIntoIronWithTheLoss() {
        TransmutationTableBlockEntity table = loaded("gold_ingot", 1, of(ModItems.PHILOSOPHERS_STONE));
        Game.useTable();
        // The button goes through the client game mode, as a screen click would, so the server
        // table and the client menu must both show the toggle.
        game.minecraft.gameMode.handleInventoryButtonClick(game.player.containerMenu.containerId, TransmutationTableMenu.BUTTON_MODE);
        assertTrue(table.isDissolving());
        assertTrue(((TransmutationTableMenu) game.minecraft.player.containerMenu).isDissolving(), "the client copy follows");
        Game.tick(50);
        // Two iron made the gold; half of them come back, in half the time.
        assertEquals("1 minecraft:iron_ingot", table.getItem(2).toString());
        // Taking the iron out of the result completes the dissolution advancement.
        game.player.containerMenu.quickMoveStack(game.player, 2);
        assertTrue(done("dissolution"));
    }

    @Test
    void arrowsStepThroughTheRecipesOfOneInput() {
        loaded("diamond", 2, of(ModItems.PHILOSOPHERS_STONE));
        Game.useTable();
        Game.tick(1);
        TransmutationTableMenu menu = (TransmutationTableMenu) game.minecraft.player.containerMenu;
        // The diamond has two candidate recipes; before any click the preview is the emerald.
        assertEquals(List.of(2, "1 minecraft:emerald"), List.of(menu.candidates(), menu.preview().toString()));
        game.minecraft.gameMode.handleInventoryButtonClick(menu.containerId, TransmutationTableMenu.BUTTON_NEXT);
        // NEXT moves the selection to index 1, the netherite scrap recipe.
        assertEquals(List.of(1, "1 minecraft:netherite_scrap"), List.of(menu.selected(), menu.preview().toString()));
        game.minecraft.gameMode.handleInventoryButtonClick(menu.containerId, TransmutationTableMenu.BUTTON_PREVIOUS);
        assertEquals("1 minecraft:emerald", menu.preview().toString());
    }

    @Test
    void menuSlotsTakeOnlyWhatTheyShouldAndShiftClickRoutes() {
        Game.table();
        Game.useTable();
        TransmutationTableMenu menu = (TransmutationTableMenu) game.player.containerMenu;
        // The catalyst slot takes a dust but not a plain ingot, and the result slot takes nothing
        // by hand.
        assertTrue(menu.getSlot(1).mayPlace(of(ModItems.BLAZING_DUST)));
        assertFalse(menu.getSlot(1).mayPlace(Game.stack("iron_ingot", 1)));
        assertFalse(menu.getSlot(2).mayPlace(Game.stack("iron_ingot", 1)));
        assertFalse(menu.getSlot(3).mayPlace(Game.stack("iron_ingot", 1)) || menu.getSlot(3).mayPickup(game.player));
        // Player inventory slots 9 and 10 are menu slots 4 and 5, right after the table's slots 0
        // to 3.
        game.player.getInventory().setItem(9, new ItemStack(ModItems.BLAZING_DUST.get(), 3));
        game.player.getInventory().setItem(10, Game.stack("iron_ingot", 5));
        // Shift-clicks route by item: the dust from menu slot 4 goes to catalyst slot 1, the iron
        // from slot 5 to input slot 0, whole stacks each.
        menu.quickMoveStack(game.player, 4);
        menu.quickMoveStack(game.player, 5);
        assertEquals(List.of(5, 3), List.of(menu.getSlot(0).getItem().getCount(), menu.getSlot(1).getItem().getCount()));
        Game.tick(1);
        TransmutationTableMenu client = (TransmutationTableMenu) game.minecraft.player.containerMenu;
        // Blazing dust gives tier 3 against the iron recipe's tier 2, so the client sees the table
        // working.
        assertEquals(List.of(3, 2, 1), List.of(client.tier(), client.requiredTier(), client.candidates()));
        assertTrue(client.isWorking());
    }

    @Test
    void facesAndForgeCapabilityFollowTheWorldlyContainerRules() {
        TransmutationTableBlockEntity table = Game.table();
        // Kept as a LazyOptional so its invalidation can be checked once the block is gone.
        LazyOptional<IItemHandler> side = table.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.NORTH);
        IItemHandler up = table.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).resolve().orElseThrow();
        IItemHandler down = table.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN).resolve().orElseThrow();
        // The top face fills the input; an empty remainder means both iron went in.
        assertTrue(up.insertItem(0, Game.stack("iron_ingot", 2), false).isEmpty());
        assertEquals(2, table.getItem(0).getCount());
        // A side hands a plain ingot back whole but takes the stone as catalyst.
        assertEquals(1, side.resolve().orElseThrow().insertItem(0, Game.stack("iron_ingot", 1), false).getCount(), "sides take catalysts only");
        assertTrue(side.resolve().orElseThrow().insertItem(0, of(ModItems.PHILOSOPHERS_STONE), false).isEmpty());
        table.setItem(2, Game.stack("gold_ingot", 3));
        // The bottom face reaches the result slot: it refuses the inserted gold and lets two of
        // the three out.
        assertEquals(1, down.insertItem(0, Game.stack("gold_ingot", 1), false).getCount(), "the result takes nothing in");
        assertEquals(2, down.extractItem(0, 2, false).getCount());
        assertTrue(up.extractItem(0, 1, false).isEmpty(), "the input is not taken back out");
        // Unlike the three faces above, no side at all gives no handler.
        assertFalse(table.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent());
        game.level.removeBlock(Game.TABLE, false);
        assertFalse(side.isPresent(), "dropped with the block entity");
    }

    @Test
    void saveAndLoadKeepTheStateAndTheUpdateTagCarriesOnlyTheInput() {
        // The finished diamond banks experience and awards; the next input gets a selection and progress.
        TransmutationTableBlockEntity table = diamond();
        table.setItem(0, Game.stack("diamond", 3));
        table.setItem(2, ItemStack.EMPTY);
        Game.tick(1);
        table.cycleResult(1);
        Game.tick(10);
        var saved = table.saveWithFullMetadata(game.level.registryAccess());
        BlockEntity copy = BlockEntity.loadStatic(Game.TABLE, table.getBlockState(), saved, game.level.registryAccess());
        // Saving the loaded copy again gives an equal tag, so load reads back every value that
        // save writes.
        assertEquals(saved, copy.saveWithFullMetadata(game.level.registryAccess()));
        // The loaded table goes on with its progress rather than restarting it.
        TransmutationTableBlockEntity.serverTick(game.level, Game.TABLE, copy.getBlockState(), (TransmutationTableBlockEntity) copy);
        assertEquals(11, ((TransmutationTableBlockEntity) copy).data().get(DATA_PROGRESS));
        assertEquals(List.of("Items", "charge", "charge_total", "charge_tier", "progress", "total", "dissolve", "selected", "last_operation", "experience", "awards", "id"),
                List.copyOf(saved.data().keySet()));
        var update = table.getUpdateTag(game.level.registryAccess()).data();
        // Only Items is sent, holding slot 0 alone, so clients learn the input but not the stone,
        // result, charge or progress.
        assertEquals("[{\"id\":\"minecraft:diamond\",\"Slot\":0}]", update.get("Items").toString());
        assertEquals(1, update.size());
        var client = (TransmutationTableBlockEntity) game.minecraft.level.getBlockEntity(Game.TABLE);
        // The client's block entity shows the diamond input, the item the renderer floats.
        assertEquals("1 minecraft:diamond", client.displayedItem().toString());
    }

    @Test
    void rendererFloatsTheInputHigherAndSpinsFasterWhenPowered() {
        TransmutationTableBlockEntity table = loaded("iron_ingot", 2, ItemStack.EMPTY);
        Game.tick(1);
        // One game tick apart, on the client's copy of the level.
        SubmitNodeCollector.SubmittedItem idle = game.minecraft.renderBlockEntities(0).items.getFirst();
        Game.tick(1);
        SubmitNodeCollector.SubmittedItem idleLater = game.minecraft.renderBlockEntities(0).items.getFirst();
        table.setItem(1, of(ModItems.NETHERQUARTZ_DUST));
        Game.tick(1);
        SubmitNodeCollector.SubmittedItem powered = game.minecraft.renderBlockEntities(0).items.getFirst();
        Game.tick(1);
        SubmitNodeCollector.SubmittedItem poweredLater = game.minecraft.renderBlockEntities(0).items.getFirst();
        assertEquals("1 minecraft:iron_ingot", idle.item().toString());
        // m31 is the pose matrix's y translation: under 1.05 idle, over 1.1 when powered.
        assertTrue(idle.pose().m31() < 1.05f && powered.pose().m31() > 1.1f, "higher when powered");
        // Frames one tick apart turn 1.5 degrees idle and 6 powered, four times as fast.
        assertEquals(1.5, yaw(idleLater) - yaw(idle), 0.01);
        assertEquals(6, yaw(poweredLater) - yaw(powered), 0.01);
        Game.table();
        Game.tick(1);
        assertTrue(game.minecraft.renderBlockEntities(0).items.isEmpty(), "nothing is drawn for an empty input");
    }

    private static double yaw(SubmitNodeCollector.SubmittedItem item) {
        // For a pose turned only about Y, m00 is the cosine and m20 the sine, so atan2 gives the
        // yaw in degrees, between -180 and 180.
        return Math.toDegrees(Math.atan2(item.pose().m20(), item.pose().m00()));
    }

    @Test
    void screenDrawsTheTableStateAndRightClicksReachTheServer() {
        TransmutationTableBlockEntity table = loaded("diamond", 2, of(ModItems.NETHERRACK_DUST));
        Game.useTable();
        Game.tick(1);
        TransmutationTableScreen screen = (TransmutationTableScreen) game.minecraft.gui.screen();
        // The 176 by 166 background is centred; these offsets turn panel positions into screen
        // positions.
        int left = (screen.width - 176) / 2, top = (screen.height - 166) / 2;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // The mouse at panel (10, 10) hovers the spot whose tooltip reads Transmutation;
        // right-clicking there later toggles dissolving.
        screen.extractRenderState(graphics, left + 10, top + 10, 0);
        assertEquals(List.of(left, top), List.of(graphics.blits.getFirst().x(), graphics.blits.getFirst().y()));
        // Two candidates: arrows and the counter; the tier I dust does not meet tier III, shown dark red.
        assertEquals(4, graphics.blits.size());
        var texts = graphics.texts.stream().map(text -> text.text().getString()).toList();
        assertTrue(texts.containsAll(List.of("III", "1/2")), texts.toString());
        assertEquals(ChatFormatting.DARK_RED, graphics.texts.get(texts.indexOf("III")).text().getStyle().getColor());
        assertEquals("Transmutation", graphics.tooltip.getFirst().getString());
        // Button 1 is the right button; at panel (160, 20) it advances the selection on the
        // server, read back as 1 in the client menu.
        screen.mouseClicked(new MouseButtonEvent(left + 160, top + 20, 1), false);
        assertEquals(1, game.minecraft.player.containerMenu instanceof TransmutationTableMenu menu ? menu.selected() : -1);
        screen.mouseClicked(new MouseButtonEvent(left + 10, top + 10, 1), false);
        assertTrue(table.isDissolving());
        // A working transmutation fills the circle bottom-up in the tier's colour.
        table.toggleMode();
        table.setItem(0, Game.stack("iron_ingot", 2));
        table.setItem(1, of(ModItems.NETHERQUARTZ_DUST));
        Game.tick(100);
        graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        GuiGraphicsExtractor.Blit circle = graphics.blits.get(1);
        // About halfway through the 200-tick gold recipe the fill is 26 rows drawn from v 26,
        // tinted 0xFFD58CFF.
        assertEquals(List.of(26, 26f, 0xFFD58CFF), List.of(circle.height(), circle.v(), circle.color()));
    }

    @Test
    void recipeAndTagResultComeBackEqualThroughTheirStreamCodecs() {
        TransmutationRecipe recipe = (TransmutationRecipe) game.server.getRecipeManager().getRecipes().stream()
                .filter(h -> h.id().identifier().equals(Constants.id("transmutation/copper_ingot_to_tin"))).findFirst().orElseThrow().value();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        TransmutationRecipe.STREAM_CODEC.encode(buffer, recipe);
        // Encodes into a fresh buffer and decodes from it, as sending to a client would.
        TransmutationRecipe copy = TransmutationRecipe.STREAM_CODEC.decode(buffer);
        assertEquals(recipe.result(), copy.result());
        // Comparing the JSON of both catches fields the stream codec drops that the result check
        // alone would miss.
        assertEquals(TransmutationRecipe.MAP_CODEC.codec().encode(recipe), TransmutationRecipe.MAP_CODEC.codec().encode(copy));
        assertEquals("1 othermod:tin_ingot", copy.result().create().toString());
    }
}
