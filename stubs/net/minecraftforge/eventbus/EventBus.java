// Stand-in for the host (Forge): an event bus that hands each event to the listeners of its type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Object> action) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) {
            throw new IllegalArgumentException("Cannot tell the event type of " + listener);
        }
        listeners.add(new Listener(type, (Consumer<Object>) listener));
    }

    @Override
    public void register(Object target) {
        // Takes only a Class and its static methods; Forge also accepts an object and then uses
        // its instance methods.
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, event)));
            }
        }
    }

    @Override
    public void post(Object event) {
        // Listeners run in the order they were added, without Forge's priorities or cancelling.
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type().isInstance(event)) {
                listener.action().accept(event);
            }
        }
    }

    private static void invoke(Method method, Object event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
