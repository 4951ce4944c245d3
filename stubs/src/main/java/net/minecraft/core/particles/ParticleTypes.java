// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions SMOKE = new ParticleOptions("smoke");
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");

    private ParticleTypes() {}
}
