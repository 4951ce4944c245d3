// Stand-in for Forge, which can't be had here.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLLoader {
    private static Dist dist = Dist.DEDICATED_SERVER;

    private FMLLoader() {}

    public static Dist getDist() {
        return dist;
    }

    public static void setDist(Dist started) {
        dist = started;
    }
}
