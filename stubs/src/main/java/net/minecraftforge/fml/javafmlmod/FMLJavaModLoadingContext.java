// Stand-in for Forge, which can't be had here.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final BusGroup modBusGroup;

    /** Becomes the current context, for the mod constructed next. */
    public FMLJavaModLoadingContext(BusGroup modBusGroup) {
        this.modBusGroup = modBusGroup;
        current = this;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public BusGroup getModBusGroup() {
        return modBusGroup;
    }
}
