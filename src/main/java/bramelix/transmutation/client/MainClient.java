/*
 * Wires the client hooks into Forge. A key-mapping registration adds the mortar key, and every
 * post client tick runs the hotkey check. Renderer registration hands a method reference that adds
 * block entity renderers, and client setup queues the screen registration onto the main thread.
 * The anonymous sink adapts the loader-neutral ScreenSink to MenuScreens, so the shared code never
 * touches Forge types.
 */
package bramelix.transmutation.client;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Client-side registration on the Forge event buses. */
public final class MainClient {
    private MainClient() {}

    public static void init(BusGroup modBus) {
        RegisterKeyMappingsEvent.BUS.addListener(event -> event.register(ModClient.mortarKey()));
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> ModClient.onClientTick());
        EntityRenderersEvent.RegisterRenderers.BUS.addListener(
                event -> ModClient.registerBlockRenderers(event::registerBlockEntityRenderer));
        FMLClientSetupEvent.getBus(modBus).addListener(event -> event.enqueueWork(
                () -> ModClient.registerScreens(new ModClient.ScreenSink() {
                    @Override
                    public <M extends AbstractContainerMenu, S extends Screen & MenuAccess<M>> void register(
                            MenuType<M> type, ModClient.ScreenFactory<M, S> factory) {
                        // The factory's create takes the menu, inventory and title, which is the
                        // shape MenuScreens expects for a screen constructor, so a method
                        // reference bridges the two.
                        MenuScreens.register(type, factory::create);
                    }
                })));
    }
}
