// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    /**
     * Direct holders here, unlike the game's registered references.
     */
    public static final Holder<SoundEvent> ITEM_BREAK = Holder.direct(new SoundEvent(Identifier.parse("entity.item.break")));
    public static final SoundEvent AMETHYST_BLOCK_RESONATE = new SoundEvent(Identifier.parse("block.amethyst_block.resonate"));
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.direct(new SoundEvent(Identifier.parse("ui.button.click")));

    private SoundEvents() {}
}
