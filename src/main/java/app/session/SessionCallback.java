package app.session;

/**
 * Declares no methods, so any implementing object can be stored as SessionManager.listener.
 */
public interface SessionCallback {
}
