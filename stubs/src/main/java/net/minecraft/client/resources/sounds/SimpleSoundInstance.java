// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public record SimpleSoundInstance(SoundEvent sound, SoundSource source, float pitch) {
    public static SimpleSoundInstance forUI(Holder<SoundEvent> sound, float pitch) {
        // Volume is dropped; Minecraft's forUI sets 0.25.
        return new SimpleSoundInstance(sound.value(), SoundSource.UI, pitch);
    }
}
