// Stand-in for the host (Forge): an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Listens for the event type that the listener takes. */
    <T> void addListener(Consumer<T> listener);

    /** Listens with the static @SubscribeEvent methods of a class, each for its parameter's type. */
    void register(Object target);

    void post(Object event);
}
