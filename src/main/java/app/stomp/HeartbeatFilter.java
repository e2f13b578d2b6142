package app.stomp;

import app.stomp.dto.StompMessage;
import io.reactivex.functions.Predicate;

/**
 * Feeds the heartbeat timing: CONNECTED starts it, every MESSAGE counts as a server beat, and a
 * bare heartbeat counts too and goes no further.
 */
public final class HeartbeatFilter implements Predicate<StompMessage> {
    public final StompSessionManager manager;

    public HeartbeatFilter(final StompSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean test(StompMessage message) {
        StompClient client = manager.stompClient;
        switch (message.command) {
            case "CONNECTED":
                client.handshake(message.findHeader("heart-beat"));
                return true;
            case "MESSAGE":
                client.serverBeat();
                return true;
            case "UNKNOWN":
                client.serverBeat();
                return false;
            default:
                return true;
        }
    }
}
