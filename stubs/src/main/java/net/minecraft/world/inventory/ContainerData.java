// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
