package app.sky.lifecycle;

/**
 * The Sky module's lifecycle; LoginSdkInitializer touches its instance at start.
 */
public final class SkyLifecycle {

    public static final SkyLifecycle INSTANCE = new SkyLifecycle();

    private SkyLifecycle() {
    }
}
