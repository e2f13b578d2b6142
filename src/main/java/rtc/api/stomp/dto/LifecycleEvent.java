package rtc.api.stomp.dto;

import app.stomp.dto.StompMessage;

/**
 * A change of a STOMP connection's state. The order of Type is read by ordinal (RtcTimManager).
 */
public class LifecycleEvent {

    public enum Type {
        OPENED, CLOSED, ERROR, FAILED_SERVER_HEARTBEAT, RECONNECT, MESSAGE
    }

    public final Type type;
    public Exception error;
    /** The frame that an ERROR frame from the server carries (type MESSAGE). */
    public StompMessage message;

    public LifecycleEvent(Type type) {
        this.type = type;
    }

    public LifecycleEvent(Type type, Exception error) {
        this.type = type;
        this.error = error;
    }

    public LifecycleEvent(Type type, StompMessage message) {
        this.type = type;
        this.message = message;
    }
}
