// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    private static final Codec<JsonElement> RAW = Codec.of(DataResult::success, json -> json);

    private ContainerHelper() {}

    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && amount > 0
                ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        saveAllItems(output, items, true);
    }

    /** Writes the non-empty stacks with their slot; an all-empty list is written only when asked. */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items, boolean alwaysPutTag) {
        JsonArray list = new JsonArray();
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).isEmpty()) continue;
            JsonObject entry = ItemStack.CODEC.encode(items.get(slot)).getAsJsonObject();
            // The slot is written as an int here, where the game stores it as a byte.
            entry.addProperty("Slot", slot);
            list.add(entry);
        }
        if (!list.isEmpty() || alwaysPutTag) output.store("Items", RAW, list);
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        input.read("Items", RAW).ifPresent(list -> {
            for (JsonElement entry : list.getAsJsonArray()) {
                // Read as an int here, where the game reads the slot as an unsigned byte.
                int slot = entry.getAsJsonObject().get("Slot").getAsInt();
                if (slot >= 0 && slot < items.size()) {
                    ItemStack.CODEC.parse(entry).result().ifPresent(stack -> items.set(slot, stack));
                }
            }
        });
    }
}
