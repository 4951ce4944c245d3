// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.core;

public interface HolderLookup {
    /** The registries that saved data is read against; the stand-in has only the built-in ones. */
    interface Provider {
    }
}
