package bramelix.transmutation;

import bramelix.transmutation.block.ForgeTransmutationTableBlockEntity;
import bramelix.transmutation.block.TransmutationTableBlockEntity;
import bramelix.transmutation.client.MainClient;
import bramelix.transmutation.command.ModCommands;
import bramelix.transmutation.config.ModConfig;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod(Constants.MOD_ID)
public class Main {
    /** Invoked by FML when the mod is constructed. */
    public Main() {
        // Mod bus shared by the registrar and MainClient.
        BusGroup modBus = FMLJavaModLoadingContext.get().getModBusGroup();

        // The config is read first, before any registration or command setup below runs.
        ModConfig.load(FMLPaths.CONFIGDIR.get());
        // Bind the Forge block entity factory before registration so the
        // default factory is never used.
        TransmutationTableBlockEntity.factory = ForgeTransmutationTableBlockEntity::new;

        // Entries are declared by init before the registrar is attached to the mod bus.
        ModRegistry.init();
        ModRegistry.REGISTRAR.attach(modBus);
        RegisterCommandsEvent.BUS.addListener(event ->
                ModCommands.register(event.getDispatcher()));

        // Client-only setup is skipped on a dedicated server, so client classes are never touched
        // there.
        if (FMLLoader.getDist() == Dist.CLIENT) {
            MainClient.init(modBus);
        }
    }
}
