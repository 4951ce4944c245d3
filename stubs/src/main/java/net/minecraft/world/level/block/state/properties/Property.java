// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** A named block state value with its possible values, the first being the default. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public List<T> getPossibleValues() {
        return values;
    }
}
