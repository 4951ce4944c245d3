// Stand-in for Forge, which can't be had here.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    /**
     * Only CONFIGDIR here; Forge also defines GAMEDIR and MODSDIR.
     */
    CONFIGDIR;

    private Path path;

    public Path get() {
        return path;
    }

    public static void setup(Path gameDir) {
        CONFIGDIR.path = gameDir.toAbsolutePath().resolve("config");
        try {
            Files.createDirectories(CONFIGDIR.path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
