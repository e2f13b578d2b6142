package app.sky.session.keepalive.state;

/**
 * Whether the Sky session is kept alive; LoginSdkInitializer switches it on at start.
 */
public final class KeepAliveState {

    public static boolean enabled;

    private KeepAliveState() {
    }
}
