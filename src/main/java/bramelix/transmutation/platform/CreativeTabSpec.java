/*
 * Bundles a creative tab's title, a lazy icon supplier and the callback that fills it.
 */
package bramelix.transmutation.platform;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public record CreativeTabSpec(Component title, Supplier<ItemStack> icon, TabContent content) {
}
