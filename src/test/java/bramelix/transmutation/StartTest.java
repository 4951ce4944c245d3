package bramelix.transmutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bramelix.transmutation.init.ModBlockEntities;
import bramelix.transmutation.init.ModCreativeTabs;
import bramelix.transmutation.init.ModItems;
import bramelix.transmutation.init.ModMenus;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraftforge.fml.Launcher;

import org.junit.jupiter.api.Test;

class StartTest {
    private final Launcher game = Game.get();

    @Test
    void forgeStartWritesTheConfigAndRegistersEverything() throws Exception {
        // All fourteen values are written, under their sections.
        assertEquals(14, Files.readAllLines(Game.configFile()).stream().filter(line -> line.matches("\t\\w+ = .+")).count());
        assertEquals(9, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("transmutation")).count());
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU,
                BuiltInRegistries.RECIPE_TYPE, BuiltInRegistries.RECIPE_SERIALIZER, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            assertTrue(registry.keySet().stream().anyMatch(id -> id.getNamespace().equals("transmutation")), registry.key().toString());
        }
        var root = game.server.getCommands().getDispatcher().getRoot().getChild("transmutation");
        assertNotNull(root.getChild("mortar").getCommand());
        assertNotNull(root.getChild("reload").getCommand());
        assertEquals("key.transmutation.mortar", game.minecraft.keyMappings.getFirst().getName());
        assertNotNull(game.minecraft.blockEntityRenderers.get(ModBlockEntities.TRANSMUTATION_TABLE.get()));
        assertNotNull(MenuScreens.getConstructor(ModMenus.TRANSMUTATION_TABLE.get()));
        assertNotNull(MenuScreens.getConstructor(ModMenus.MORTAR.get()));
    }

    @Test
    void catalystTooltipsShowTierWithDurationOrTheEternalLine() {
        List<Component> dust = tooltip(ModItems.NETHERRACK_DUST.get());
        assertEquals(List.of("Netherrack Dust", "Catalyst: Tier I", "Lasts 20 seconds of work"), dust.stream().map(Component::getString).toList());
        assertEquals(List.of(ChatFormatting.GRAY, ChatFormatting.DARK_GRAY), List.of(dust.get(1).getStyle().getColor(), dust.get(2).getStyle().getColor()));
        assertEquals(List.of("Philosopher's Stone", "Catalyst: Tier IV", "Eternal: never consumed"),
                tooltip(ModItems.PHILOSOPHERS_STONE.get()).stream().map(Component::getString).toList());
        assertEquals("Lasts 240 seconds of work", tooltip(ModItems.BLAZING_DUST.get()).get(2).getString());
        // Quartz dust is no catalyst, so it shows its name alone.
        assertEquals(1, tooltip(ModItems.QUARTZ_DUST.get()).size());
    }

    static List<Component> tooltip(Item item) {
        return new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
    }

    @Test
    void creativeTabHoldsTheNineEntriesInOrderWithTheStoneAsIcon() {
        CreativeModeTab tab = ModCreativeTabs.MOD_TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.VANILLA_SET));
        assertEquals("Transmutation Ore", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(ModItems.PHILOSOPHERS_STONE.get()));
        assertEquals(List.of("transmutation_table", "coal_ingot", "charcoal_ingot", "mortar_and_pestle", "quartz_dust",
                "netherrack_dust", "netherquartz_dust", "blazing_dust", "philosophers_stone"),
                tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList());
    }

    @Test
    void everyDataFileLoadsCraftingMatchesItsGridAndTheIngotsBurn() throws Exception {
        Path recipes = Path.of("src/main/resources/data/transmutation/recipe");
        try (Stream<Path> files = Files.walk(recipes)) {
            assertEquals(files.filter(Files::isRegularFile).count(), game.server.getRecipeManager().getRecipes().size());
        }
        for (RecipeHolder<?> holder : game.server.getRecipeManager().getRecipes()) {
            if (!(holder.value() instanceof CraftingRecipe crafting)) continue;
            JsonObject json = JsonParser.parseString(Files.readString(recipes.resolve(holder.id().identifier().getPath() + ".json"))).getAsJsonObject();
            List<ItemStack> grid = json.getAsJsonArray("ingredients").asList().stream().map(id -> Game.stack(id.getAsString(), 1)).toList();
            CraftingInput input = CraftingInput.of(grid.size(), 1, grid);
            assertTrue(crafting.matches(input, game.level), holder.id().toString());
            assertEquals(json.getAsJsonObject("result").get("id").getAsString(), BuiltInRegistries.ITEM.getKey(crafting.assemble(input).getItem()).toString());
        }
        assertEquals(3200, game.level.fuelValues().burnDuration(new ItemStack(ModItems.COAL_INGOT.get())));
        assertEquals(3200, game.level.fuelValues().burnDuration(new ItemStack(ModItems.CHARCOAL_INGOT.get())));
        // Every key the code names has an English text.
        try (Stream<Path> sources = Files.walk(Path.of("src/main/java"))) {
            for (Path source : sources.filter(Files::isRegularFile).toList()) {
                Matcher key = Pattern.compile("\"((?:tooltip|gui|container|itemGroup|key|commands)\\.transmutation[\\w.]*)\"").matcher(Files.readString(source));
                while (key.find()) assertNotEquals(key.group(1), Component.translatable(key.group(1)).getString());
            }
        }
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("transmutation"))
                .map(BuiltInRegistries.ITEM::getValue).forEach(item -> assertNotEquals(item.getDescriptionId(), new ItemStack(item).getHoverName().getString()));
        assertEquals(5, game.server.getAdvancements().getAllAdvancements().stream().filter(a -> a.criteria().contains("done")).count());
    }
}
