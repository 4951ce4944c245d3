// Stand-in for Forge, which can't be had here.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
