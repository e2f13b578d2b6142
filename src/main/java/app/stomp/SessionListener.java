/*
 * Holds the manager so HeartbeatSendTask can reach its connection through the client's listener.
 */
package app.stomp;

public final class SessionListener implements StompClient.ClientListener {
    public final StompSessionManager manager;

    public SessionListener(final StompSessionManager manager) {
        this.manager = manager;
    }
}
