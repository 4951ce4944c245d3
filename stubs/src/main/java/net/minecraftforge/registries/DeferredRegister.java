// Stand-in for Forge, which can't be had here.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final List<Entry<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(Identifier.fromNamespaceAndPath(modid, name));
        // A duplicate name is added again here, where Forge throws IllegalArgumentException;
        // entries added after the RegisterEvent are also accepted, which Forge refuses.
        entries.add(new Entry<>(object, supplier));
        return object;
    }

    @SuppressWarnings("unchecked")
    public void register(BusGroup modBus) {
        RegisterEvent.getBus(modBus).addListener(event -> {
            if (!event.getRegistryKey().equals(registryKey)) return;
            Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.getValue(registryKey.identifier());
            entries.forEach(entry -> entry.register(registry));
        });
    }

    private record Entry<I>(RegistryObject<I> object, Supplier<? extends I> supplier) {
        void register(Registry<? super I> registry) {
            object.bind(Registry.register(registry, object.getId(), supplier.get()));
        }
    }
}
