// Stand-in for Forge's event bus: static @SubscribeEvent methods and typed listeners, called by priority.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {

    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Forge's register also takes an object, subscribing its instance methods; here only classes.
     */
    public void register(Class<?> target) {
        for (Method method : target.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || !Modifier.isStatic(method.getModifiers())) continue;
            add(method.getParameterTypes()[0], subscribe.priority(), event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        add(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), EventPriority.NORMAL, event -> listener.accept((T) event));
    }

    private void add(Class<?> type, EventPriority priority, Consumer<Event> call) {
        listeners.add(new Listener(type, priority, call));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /** Calls each listener of the event's type; true when the event ends cancelled. */
    public boolean post(Event event) {
        // Forge skips listeners without receiveCanceled once the event is cancelled; here every
        // matching listener runs.
        for (Listener listener : List.copyOf(listeners)) if (listener.type.isInstance(event)) listener.call.accept(event);
        return event.isCanceled();
    }
}
