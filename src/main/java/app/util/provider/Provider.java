package app.util.provider;

/**
 * Supplies a T on demand. Whether get returns a new or a shared instance is up to each
 * implementation.
 */
public interface Provider<T> {

    /**
     * Get the object instance.
     *
     * @return the object instance
     */
    T get();
}
