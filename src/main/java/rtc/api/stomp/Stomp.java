package rtc.api.stomp;

/**
 * Names the WebSocket transports that a STOMP session can run on.
 */
public class Stomp {
    /**
     * Only these two providers exist.
     */
    public enum ConnectionProvider {
        OKHTTP,
        JWS,
    }
}
