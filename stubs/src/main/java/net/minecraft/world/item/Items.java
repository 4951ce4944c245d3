// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import java.util.List;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item DIAMOND = register("diamond");
    public static final Item NETHERITE_SCRAP = register("netherite_scrap");

    static {
        // The rest are named only by the mod's data, so they need no field of their own.
        for (String name : List.of("coal", "charcoal", "copper_ingot", "iron_ingot", "gold_ingot", "emerald",
                "rotten_flesh", "leather", "gravel", "flint", "sand", "clay_ball", "obsidian", "crying_obsidian",
                "amethyst_shard", "echo_shard", "netherrack", "quartz", "nether_quartz_ore", "blaze_rod",
                "crafting_table", "stone", "stick", "gold_block")) {
            register(name);
        }
    }

    private Items() {}

    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.parse(name), new Item(new Item.Properties().setId(Item.key(name))));
    }
}
