// Stand-in for Forge, which can't be had here.
package net.minecraftforge.eventbus.api.bus;

import java.util.HashMap;
import java.util.Map;

public final class BusGroup {
    private final Map<Class<?>, EventBus<?>> buses = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> EventBus<T> getBus(Class<T> type) {
        return (EventBus<T>) buses.computeIfAbsent(type, EventBus::create);
    }
}
