// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class ServerPlayer extends Player {
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private final int permissionLevel;
    private int containerCounter;
    /** The client playing as this player, if any. */
    public @Nullable ClientGamePacketListener connection;
    /** What the player was told in chat. */
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, Vec3 position, int permissionLevel) {
        super(level, position);
        this.permissionLevel = permissionLevel;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    /** Opens the menu here and its client copy on the player's client, which then receives every change. */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (connection != null) connection.handleOpenScreen(menu.containerId, menu.getType(), provider.getDisplayName());
        containerMenu = menu;
        if (connection != null) menu.setSynchronizer(connection);
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        if (containerMenu == null) return;
        if (connection != null) connection.handleContainerClose(containerMenu.containerId);
        containerMenu.removed(this);
        super.closeContainer();
    }

    /** A menu that is no longer valid closes; an open one sends its changes. */
    public void tick() {
        if (containerMenu == null) return;
        if (!containerMenu.stillValid(this)) closeContainer();
        else containerMenu.broadcastChanges();
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this::sendSystemMessage, this, permissionLevel);
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }
}
