/*
 * Turns a transmutation's output into advancement names and awards named advancements to a server
 * player. grant looks each name up under the id built from "main/" plus the name, and
 * forTransmutation returns only names of that kind.
 */
package bramelix.transmutation.world;

import bramelix.transmutation.Constants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Grants advancements for transmutation milestones. */
public final class ModAdvancements {
    public static final String TRANSMUTE = "first_transmutation";
    public static final String DIAMOND = "diamond";
    public static final String NETHERITE = "netherite";
    public static final String MODDED = "modded_metal";
    public static final String DISSOLVE = "dissolution";

    private ModAdvancements() {}

    /**
     * A name with no loaded advancement is silently ignored; otherwise the player gets the
     * criterion "done".
     */
    public static void grant(ServerPlayer player, String name) {
        AdvancementHolder holder = player.level().getServer().getAdvancements()
                .get(Constants.id("main/" + name));
        if (holder != null) {
            player.getAdvancements().award(holder, "done");
        }
    }

    /** Awards for a transmutation producing the given output. */
    public static List<String> forTransmutation(ItemStack output) {
        List<String> awards = new ArrayList<>();
        // This name is always added, so the list is never empty; a diamond output gives
        // [first_transmutation, diamond].
        awards.add(TRANSMUTE);
        if (output.is(Items.DIAMOND)) {
            awards.add(DIAMOND);
        }
        if (output.is(Items.NETHERITE_SCRAP)) {
            awards.add(NETHERITE);
        }
        // Outputs whose registry key lies outside the "minecraft" namespace add the modded name;
        // an output with no key falls back to true, which the negation turns into no award.
        if (!output.typeHolder().unwrapKey()
                .map(k -> k.identifier().getNamespace().equals("minecraft"))
                .orElse(true)) {
            awards.add(MODDED);
        }
        return awards;
    }
}
