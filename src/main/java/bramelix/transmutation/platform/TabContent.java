/*
 * Callback that fills a creative tab, given the enabled feature flags and a sink that takes each
 * stack to show.
 */
package bramelix.transmutation.platform;

import java.util.function.Consumer;

import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface TabContent {
	void addTo(FeatureFlagSet enabledFeatures, Consumer<ItemStack> output);
}
