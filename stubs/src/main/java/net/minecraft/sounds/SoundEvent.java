// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
