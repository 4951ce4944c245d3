// Stand-in for Forge, which can't be had here.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Unlike Forge's event, offers no register methods.
 */
public record RegisterEvent(ResourceKey<? extends Registry<?>> getRegistryKey) {
    public static EventBus<RegisterEvent> getBus(BusGroup modBus) {
        return modBus.getBus(RegisterEvent.class);
    }
}
