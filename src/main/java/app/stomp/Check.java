package app.stomp;

/**
 * Carries the manager so that a failed heartbeat check can reach its lifecycle stream.
 */
public final class Check implements StompClient.CheckListener {
    public final StompSessionManager manager;

    public Check(final StompSessionManager manager) {
        this.manager = manager;
    }
}
