/*
 * Holds client registration that does not depend on the loader. Renderers and screens are handed
 * to caller-supplied sinks, and a lazily created key mapping is polled every tick to send a server
 * command. mortarKey() must have run before onClientTick does anything, because the tick handler
 * returns early while the field is still null.
 */
package bramelix.transmutation.client;

import bramelix.transmutation.Constants;
import bramelix.transmutation.init.ModBlockEntities;
import bramelix.transmutation.init.ModMenus;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Platform-neutral client registration. */
public final class ModClient {
    private ModClient() {}

    /**
     * The renderer's constructor reference serves as the provider, receiving the renderer context
     * for each instance.
     */
    public static void registerBlockRenderers(BlockRendererSink output) {
        output.register(ModBlockEntities.TRANSMUTATION_TABLE.get(), TransmutationTableRenderer::new);
    }

    /**
     * Each menu type is paired with the constructor of its screen; the sink decides how the loader
     * actually registers them.
     */
    public static void registerScreens(ScreenSink output) {
        output.register(ModMenus.TRANSMUTATION_TABLE.get(), TransmutationTableScreen::new);
        output.register(ModMenus.MORTAR.get(), MortarScreen::new);
    }

    // --- Platform boundaries -----------------------------------------------------------------

    public interface BlockRendererSink {
        <T extends BlockEntity, S extends BlockEntityRenderState> void register(
                BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider);
    }

    /**
     * Implemented by the loader-specific side; the generic bounds tie each screen to the same menu
     * type it is registered for.
     */
    public interface ScreenSink {
        <M extends AbstractContainerMenu, S extends Screen
                & MenuAccess<M>> void register(MenuType<M> type, ScreenFactory<M, S> factory);
    }

    @FunctionalInterface
    public interface ScreenFactory<M extends AbstractContainerMenu,
            S extends Screen & MenuAccess<M>> {
        /**
         * Builds the screen for an opened menu from that menu, the player's inventory and the menu
         * title.
         */
        S create(M menu, Inventory inventory, Component title);
    }

    // --- Mortar hotkey -----------------------------------------------------------------------

    private static KeyMapping mortarKey;

    /** The key that opens the pestle and mortar; unbound by default. */
    public static KeyMapping mortarKey() {
        // Created once and then reused, so the mapping registered with the game and the one polled
        // each tick are the same object.
        if (mortarKey == null) {
            // UNKNOWN's key code leaves the mapping unbound until the player assigns a key.
            mortarKey = new KeyMapping("key.transmutation.mortar", InputConstants.UNKNOWN.getValue(),
                    KeyMapping.Category.register(Constants.id("transmutation")));
        }
        return mortarKey;
    }

    /** Sends the mortar command for each press of the key while the player is in the world. */
    public static void onClientTick() {
        if (mortarKey == null) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // consumeClick drains one queued press per call, so the loop sends one command per press,
        // even for several presses in a single tick. Presses made while a screen is open are still
        // consumed here and simply dropped.
        while (mortarKey.consumeClick()) {
            // Skip while a screen is open so the key only fires in the world.
            if (mc.player != null && mc.getConnection() != null && mc.gui.screen() == null) {
                mc.getConnection().sendCommand("transmutation mortar");
            }
        }
    }
}
