// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    public void setGameTime(long time) {
        gameTime = time;
    }
}
