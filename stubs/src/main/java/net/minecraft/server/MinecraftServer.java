// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.entity.FuelValues;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds a single level, the overworld, and keeps every console message in a list besides logging
 * it, which the game's server does not.
 */
public class MinecraftServer {
    private static final Logger LOG = LoggerFactory.getLogger("Server");

    private final Commands commands = new Commands();
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private FuelValues fuelValues = new FuelValues(Map.of());
    private final ServerLevel overworld = new ServerLevel(this);
    /** What the console was told. */
    public final List<Component> consoleMessages = new ArrayList<>();

    public Commands getCommands() {
        return commands;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public FuelValues fuelValues() {
        return fuelValues;
    }

    public void setFuelValues(FuelValues loaded) {
        fuelValues = loaded;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /** The console, with every permission. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this::sendSystemMessage, null, 4);
    }

    public void sendSystemMessage(Component message) {
        LOG.info(message.getString());
        consoleMessages.add(message);
    }
}
