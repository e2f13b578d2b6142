package app.sky.session.state;

import app.login.session2.SessionStateListener;

/**
 * Holds the session-state listener that LoginSdkInitializer copies from LoginManager's sdkCallback.
 */
public final class SessionStateDispatcher {

    public static final SessionStateDispatcher INSTANCE = new SessionStateDispatcher();

    public static SessionStateListener listener;

    private SessionStateDispatcher() {
    }
}
