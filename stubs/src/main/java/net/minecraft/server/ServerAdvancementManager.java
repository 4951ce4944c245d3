// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.server;

import java.util.Collection;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class ServerAdvancementManager {
    private Map<Identifier, AdvancementHolder> advancements = Map.of();

    public @Nullable AdvancementHolder get(Identifier id) {
        return advancements.get(id);
    }

    public Collection<AdvancementHolder> getAllAdvancements() {
        return advancements.values();
    }

    /**
     * The game fills advancements from data packs on reload instead.
     */
    public void replace(Map<Identifier, AdvancementHolder> loaded) {
        advancements = Map.copyOf(loaded);
    }
}
