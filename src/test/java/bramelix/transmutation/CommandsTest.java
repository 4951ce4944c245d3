package bramelix.transmutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bramelix.transmutation.block.TransmutationTableBlockEntity;
import bramelix.transmutation.config.ModConfig;
import bramelix.transmutation.config.SimpleConfig;
import bramelix.transmutation.init.ModItems;
import bramelix.transmutation.menu.MortarMenu;
import bramelix.transmutation.menu.TransmutationTableMenu;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.Launcher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    private final Launcher game = Game.get();

    @AfterEach
    void defaults() throws Exception {
        Files.delete(Game.configFile());
        game.minecraft.getConnection().sendCommand("transmutation reload");
    }

    @Test
    void mortarKeySendsTheCommandThatOpensTheMortar() {
        Game.reset();
        KeyMapping key = game.minecraft.keyMappings.getFirst();
        key.click();
        game.minecraft.tick();
        assertNull(game.player.containerMenu);
        assertEquals("You have no Mortar and Pestle with you", game.player.messages.getFirst().getString());
        game.player.getInventory().setItem(20, new ItemStack(ModItems.MORTAR_AND_PESTLE.get()));
        key.click();
        game.minecraft.tick();
        AbstractContainerMenu open = game.player.containerMenu;
        assertTrue(open instanceof MortarMenu && game.minecraft.gui.screen() != null);
        // With a screen open a press sends nothing, and is not kept for later.
        key.click();
        game.minecraft.tick();
        game.minecraft.tick();
        assertSame(open, game.player.containerMenu);
        game.server.getCommands().performPrefixedCommand(game.server.createCommandSourceStack(), "/transmutation mortar");
        assertEquals("A player is required to run this command here", game.server.consoleMessages.getLast().getString());
    }

    @Test
    void reloadAppliesTheEditedConfigLive() throws Exception {
        // A working table has its recipes cached before the reload.
        TransmutationTableBlockEntity table = Game.table();
        table.setItem(0, Game.stack("diamond", 2));
        table.setItem(1, new ItemStack(ModItems.PHILOSOPHERS_STONE.get()));
        Game.useTable();
        Game.tick(1);
        Files.writeString(Game.configFile(), """
                [table]
                speed = 2.0
                [catalysts]
                tier_1_duration = lots
                tier_2_duration = 200
                [dissolution]
                enabled = false
                [recipes]
                disabled_recipes = ["transmutation:transmutation/diamond_to_emerald"]
                preferred_mods = ["anothermod"]
                """);
        ServerPlayer guest = new ServerPlayer(game.level, Vec3.atCenterOf(Game.TABLE), 0);
        game.server.getCommands().performPrefixedCommand(guest.createCommandSourceStack(), "transmutation reload");
        assertTrue(guest.messages.getFirst().getString().startsWith("Unknown or incomplete command"), "operators only");
        game.minecraft.getConnection().sendCommand("transmutation reload");
        assertEquals("Transmutation config reloaded", game.player.messages.getLast().getString());
        Game.tick(1);
        TransmutationTableMenu menu = (TransmutationTableMenu) game.minecraft.player.containerMenu;
        assertEquals(List.of(1, "1 minecraft:netherite_scrap"), List.of(menu.candidates(), menu.preview().toString()));
        table.toggleMode();
        assertFalse(table.isDissolving());

        table.setItem(0, Game.stack("copper_ingot", 2));
        table.setItem(1, new ItemStack(ModItems.NETHERRACK_DUST.get()));
        Game.tick(100);
        assertEquals("1 minecraft:iron_ingot", table.getItem(2).toString());
        table.setItem(0, Game.stack("copper_ingot", 2));
        table.cycleResult(1);
        Game.tick(1);
        assertEquals("1 anothermod:tin_ingot", menu.preview().toString());

        assertEquals(400, ModConfig.TIER_1_DURATION.get());
        assertEquals("Lasts 10 seconds of work", StartTest.tooltip(ModItems.NETHERQUARTZ_DUST.get()).get(2).getString());
        String written = Files.readString(Game.configFile());
        assertTrue(written.contains("\ttier_1_duration = 400\n") && written.contains("\tspeed = 2.0\n") && written.startsWith("#"));
    }

    @Test
    void simpleConfigFallsBackToDefaultsAndKeepsOnlyKnownKeys(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("test.toml");
        SimpleConfig config = new SimpleConfig();
        config.section("a", "A");
        var ranged = config.integer("ranged", "R", 5, 1, 10);
        var decimal = config.decimal("decimal", "D", 1.0, 0.1, 2.0);
        var list = config.list("list", "L", List.of("x"));
        var text = config.text("text", "T", "t");
        var flag = config.bool("flag", "F", true);
        var missing = config.integer("missing", "M", 7);
        Files.writeString(file, "[a]\nranged = 11\ndecimal = 1_5e-1\nlist = [\"a#b\", c, \"\"] # note\ntext = \"x # y\"\nflag = yes\nunknown = 1\n");
        config.load(file);
        assertEquals(List.of(5, 1.5, List.of("a#b", "c"), "x # y", true, 7),
                List.of(ranged.get(), decimal.get(), list.get(), text.get(), flag.get(), missing.get()));
        String written = Files.readString(file);
        assertFalse(written.contains("unknown"));
        assertTrue(written.contains("\tranged = 5\n") && written.contains("\tmissing = 7\n"));
    }
}
