// Stand-in for Minecraft's ContainerLevelAccess: where in which level a menu was opened.
package net.minecraft.world.inventory;

import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {

    /** A menu opened nowhere, as on the client. */
    ContainerLevelAccess NULL = Optional::empty;

    Optional<Map.Entry<Level, BlockPos>> where();

    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) { return () -> Optional.of(Map.entry(level, pos)); }

    default <T> Optional<T> m_39299_(BiFunction<Level, BlockPos, T> function) {
        return where().map(at -> function.apply(at.getKey(), at.getValue()));
    }

    default void m_39292_(BiConsumer<Level, BlockPos> action) {
        where().ifPresent(at -> action.accept(at.getKey(), at.getValue()));
    }
}
