// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The client's end of the connection to the integrated server, as the given player. */
public class ClientPacketListener implements ClientGamePacketListener {
    /**
     * Handlers take decoded values instead of packet objects and act at once on the caller's
     * thread, with nothing queued for the client thread as in Minecraft.
     */
    private static final Logger LOG = LoggerFactory.getLogger("ClientPacketListener");

    private final Minecraft minecraft;
    private final ServerPlayer player;

    public ClientPacketListener(Minecraft minecraft, ServerPlayer player) {
        this.minecraft = minecraft;
        this.player = player;
    }

    /** Runs a command on the server, as this client's player. */
    public void sendCommand(String command) {
        player.level().getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    private @Nullable AbstractContainerMenu menu(int containerId) {
        AbstractContainerMenu menu = minecraft.player.containerMenu;
        return menu != null && menu.containerId == containerId ? menu : null;
    }

    @Override
    public void handleOpenScreen(int containerId, MenuType<?> type, Component title) {
        MenuScreens.create(type, minecraft, containerId, title);
    }

    @Override
    public void handleContainerClose(int containerId) {
        if (menu(containerId) == null) return;
        // Minecraft returns the player to their inventory menu here instead of leaving no menu.
        minecraft.player.containerMenu = null;
        minecraft.setScreen(null);
    }

    @Override
    public void handleContainerSetSlot(int containerId, int slot, ItemStack stack) {
        AbstractContainerMenu menu = menu(containerId);
        if (menu != null) menu.setItem(slot, 0, stack);
    }

    @Override
    public void handleContainerSetData(int containerId, int id, int value) {
        AbstractContainerMenu menu = menu(containerId);
        if (menu != null) menu.setData(id, value);
    }

    @Override
    public void handleSetTime(long gameTime) {
        minecraft.level.setGameTime(gameTime);
    }

    @Override
    public void handleBlockUpdate(BlockPos pos, BlockState state) {
        minecraft.level.setBlock(pos, state, 0);
    }

    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity entity = minecraft.level.getBlockEntity(packet.pos());
        if (entity == null) return;
        entity.loadWithComponents(TagValueInput.create(problem -> LOG.warn("{}: {}", packet.pos(), problem), minecraft.level.registryAccess(), packet.tag()));
    }
}
