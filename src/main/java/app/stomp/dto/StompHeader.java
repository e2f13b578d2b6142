package app.stomp.dto;

/**
 * One header line of a STOMP frame.
 */
public class StompHeader {
    public final String key;
    public final String value;

    public StompHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
