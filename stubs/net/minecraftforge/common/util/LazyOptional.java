// Stand-in for Forge's LazyOptional: a capability that may be absent.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {

    private final Supplier<T> supplier;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }

    public void ifPresent(Consumer<? super T> consumer) {
        // Calls the supplier on each use; Forge's resolves it once and keeps the value.
        if (supplier != null) consumer.accept(supplier.get());
    }

    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        return supplier == null ? Optional.empty() : Optional.ofNullable(mapper.apply(supplier.get()));
    }
}
