// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;

/** Furnace burn times, read from the burn time provider that each item names. */
public class FuelValues {
    private final Map<ResourceKey<ContextIntProvider>, ContextIntProvider> burnTimes;

    public FuelValues(Map<ResourceKey<ContextIntProvider>, ContextIntProvider> burnTimes) {
        this.burnTimes = burnTimes;
    }

    public int burnDuration(ItemStack stack) {
        ResourceKey<ContextIntProvider> key = stack.getItem().fuel();
        ContextIntProvider burnTime = key == null ? null : burnTimes.get(key);
        return burnTime == null ? 0 : burnTime.value();
    }
}
