package app.listeners;

/**
 * Receives results of type {@code T}; registered through {@link ListenerRegistry}.
 */
public interface ResultListener<T> {
}
