package app.listeners;

import java.util.concurrent.Executor;

/**
 * Defines a registry of listeners.
 */
public interface ListenerRegistry {
    /**
     * Registers a listener for the given event type.
     *
     * @param eventType Event type for which to register the listener
     * @param listener Listener to be registered
     * @param <T> Event type
     */
    <T> void addListener(Class<T> eventType, ResultListener<? super T> listener);

    /**
     * Registers a listener for the given event type, on the given {@code executor}.
     *
     * @param eventType Event type for which to register the listener
     * @param listener Listener to be registered
     * @param executor Executor on which to run {@code listener}
     * @param <T> Event type
     */
    <T> void addListenerOn(Class<T> eventType, Executor executor,
                                     ResultListener<? super T> listener);
}
