package rtc.api.stomp;

/**
 * Only these two providers exist.
 */
public enum Stomp$ConnectionProvider {
        OKHTTP,
        JWS,
    }
