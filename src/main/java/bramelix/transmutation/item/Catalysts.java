package bramelix.transmutation.item;

import bramelix.transmutation.Constants;
import bramelix.transmutation.config.ModConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Resolves catalyst dusts by the item tags they carry: {@code transmutation:catalysts/tier_N} for a tier-N
 * catalyst and {@code transmutation:catalysts/eternal} for an eternal one.
 */
public final class Catalysts {
    public static final int MAX_TIER = 4;
    public static final TagKey<Item> ETERNAL = TagKey.create(Registries.ITEM, Constants.id("catalysts/eternal"));

    // Index 0 unused; 1..MAX_TIER hold the tier tags.
    private static final TagKey<Item>[] TIERS = tiers();

    private static TagKey<Item>[] tiers() {
        // The generic array is created unchecked. Its size is MAX_TIER + 1 so that the index
        // equals the tier.
        TagKey<Item>[] t = new TagKey[MAX_TIER + 1];
        for (int i = 1; i <= MAX_TIER; i++) t[i] = TagKey.create(Registries.ITEM, Constants.id("catalysts/tier_" + i));
        return t;
    }

    private Catalysts() {}

    /**
     * Valid only for 1..MAX_TIER. Tier 0 returns null, and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static TagKey<Item> tag(int tier) {
        return TIERS[tier];
    }

    /** The stack's tier (0 = not a catalyst). A stack may carry several tags; the strongest wins. */
    public static int tier(ItemStack stack) {
        if (stack.isEmpty()) return 0;
        // Scanning from MAX_TIER downwards means the first match is the strongest tag.
        for (int i = MAX_TIER; i >= 1; i--) {
            if (stack.is(TIERS[i])) return i;
        }
        return 0;
    }

    public static boolean isEternal(ItemStack stack) {
        return !stack.isEmpty() && stack.is(ETERNAL);
    }

    /** Duration in ticks for a tier from the config; 0 for an unknown tier. Tiers 3 and 4 share a value. */
    public static int duration(int tier) {
        return switch (tier) {
            case 1 -> ModConfig.TIER_1_DURATION.get();
            case 2 -> ModConfig.TIER_2_DURATION.get();
            case 3, 4 -> ModConfig.TIER_3_DURATION.get();
            default -> 0;
        };
    }

    /** Opaque ARGB colour for the tier. */
    public static int rgb(int tier) {
        // Any tier outside 1..4, including 0, gets grey.
        return switch (tier) {
            case 1 -> 0xFFE04B2E;
            case 2 -> 0xFFD58CFF;
            case 3 -> 0xFFFF8A1F;
            case 4 -> 0xFFFFD84A;
            default -> 0xFF8B8B8B;
        };
    }

    /** Chat colour for the tier. */
    public static ChatFormatting color(int tier) {
        // The clamp keeps out-of-range tiers in bounds: tier 7 gives YELLOW and tier -1 gives
        // GRAY.
        return COLORS[Math.clamp(tier, 0, MAX_TIER)];
    }

    /**
     * COLORS and NUMERALS are both indexed by tier and must each hold MAX_TIER + 1 entries, with
     * index 0 used for non-catalysts.
     */
    private static final ChatFormatting[] COLORS = {
            ChatFormatting.GRAY, ChatFormatting.RED, ChatFormatting.LIGHT_PURPLE,
            ChatFormatting.GOLD, ChatFormatting.YELLOW
    };

    private static final String[] NUMERALS = {"0", "I", "II", "III", "IV"};

    /** The tier's Roman numeral, already styled, for tooltip callers. */
    public static Component tierName(int tier) {
        // Clamped like color, so a tier of 9 still reads "IV".
        return Component.translatable("tooltip.transmutation.tier", NUMERALS[Math.clamp(tier, 0, MAX_TIER)]).withStyle(color(tier));
    }

}
