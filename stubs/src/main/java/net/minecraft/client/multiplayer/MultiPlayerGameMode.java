// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Sends the player's actions to the server; here the server player is reached directly. */
public class MultiPlayerGameMode {
    private final ServerPlayer player;

    public MultiPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu != null && menu.containerId == containerId && menu.clickMenuButton(player, buttonId)) menu.broadcastChanges();
    }
}
