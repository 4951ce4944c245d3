// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Most handlers here take the fields directly instead of packet objects, unlike the game.
 */
public interface ClientGamePacketListener {
    void handleOpenScreen(int containerId, MenuType<?> type, Component title);

    void handleContainerClose(int containerId);

    void handleContainerSetSlot(int containerId, int slot, ItemStack stack);

    void handleContainerSetData(int containerId, int id, int value);

    void handleSetTime(long gameTime);

    void handleBlockUpdate(BlockPos pos, BlockState state);

    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);
}
