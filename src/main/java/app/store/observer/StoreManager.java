package app.store.observer;

/**
 * Holds the registry of helpers that the login SDK start registers.
 */
public final class StoreManager {

    public static final class Holder {
        public static final StoreManager INSTANCE = new StoreManager();
    }

    public final HelperRegistry registry = new HelperRegistry();

    private StoreManager() {
    }
}
