// Stand-in for Forge, which can't be had here.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Fired on the mod bus during client setup; enqueued work runs afterwards on the main thread. */
public final class FMLClientSetupEvent {
    private final List<Runnable> work;

    public FMLClientSetupEvent(List<Runnable> work) {
        this.work = work;
    }

    public static EventBus<FMLClientSetupEvent> getBus(BusGroup modBus) {
        return modBus.getBus(FMLClientSetupEvent.class);
    }

    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }
}
