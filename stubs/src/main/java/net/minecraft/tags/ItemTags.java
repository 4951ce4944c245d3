// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> STONE_TOOL_MATERIALS = TagKey.create(Registries.ITEM, Identifier.parse("stone_tool_materials"));

    private ItemTags() {}
}
