// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;

/** One player's criteria; an advancement is done once all of its criteria are. */
public class PlayerAdvancements {
    private final Map<AdvancementHolder, Set<String>> done = new HashMap<>();

    /** True when the criterion was newly awarded. */
    public boolean award(AdvancementHolder advancement, String criterion) {
        return advancement.criteria().contains(criterion) && done.computeIfAbsent(advancement, a -> new HashSet<>()).add(criterion);
    }

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        return new AdvancementProgress(done.getOrDefault(advancement, Set.of()).containsAll(advancement.criteria()));
    }
}
