package app.live.stomp;

/**
 * Delays of a STOMP reconnect, in milliseconds.
 */
public class ReconnectConfig {
    public long initialDelay;
    public long retryDelay;
}
