/*
 * Adds catalyst lines to a dust's tooltip: the tier taken from the stack's item tags through
 * Catalysts, then either an eternal marker or a duration in seconds.
 */
package bramelix.transmutation.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * A catalyst dust. Shows its tier and duration in the tooltip.
 */
public class CatalystItem extends Item {
    public CatalystItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag flag) {
        // The highest tier tag the stack carries wins; a stack with no tier tag gives 0.
        int tier = Catalysts.tier(stack);
        if (tier == 0) {
            return; // not a catalyst; show nothing
        }
        builder.accept(Component.translatable("tooltip.transmutation.catalyst", Catalysts.tierName(tier))
                .withStyle(ChatFormatting.GRAY));
        if (Catalysts.isEternal(stack)) {
            builder.accept(Component.translatable("tooltip.transmutation.catalyst.eternal")
                    .withStyle(ChatFormatting.DARK_GREEN));
        } else {
            // The config duration is in ticks at 20 per second, floored, with a minimum of 1: 300
            // ticks shows 15, while 10 ticks floors to 0 and shows 1.
            int seconds = Math.max(1, Catalysts.duration(tier) / 20);
            builder.accept(Component.translatable("tooltip.transmutation.catalyst.duration", seconds)
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
