// Stand-in for Forge, which can't be had here.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

import org.jspecify.annotations.Nullable;

public final class LazyOptional<T> {
    private @Nullable Supplier<? extends T> supplier;

    private LazyOptional(@Nullable Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return new LazyOptional<>(null);
    }

    public boolean isPresent() {
        return supplier != null;
    }

    public Optional<T> resolve() {
        // The supplier runs on each call here; Forge's LazyOptional runs it once and keeps the
        // value.
        return supplier == null ? Optional.empty() : Optional.of(supplier.get());
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public void invalidate() {
        supplier = null;
    }
}
