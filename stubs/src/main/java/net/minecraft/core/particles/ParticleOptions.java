// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.core.particles;

/** Particles are only recorded, by name. */
public record ParticleOptions(String name) {
}
