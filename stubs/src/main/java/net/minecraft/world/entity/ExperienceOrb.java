// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, Vec3 position, int value) {
        super(level, position);
        this.value = value;
    }

    public static void award(ServerLevel level, Vec3 position, int amount) {
        // One orb gets the whole amount, where the game splits it over several orbs.
        level.addFreshEntity(new ExperienceOrb(level, position, amount));
    }

    public int getValue() {
        return value;
    }
}
