// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, Vec3 position) {
        super(level, position);
    }
}
