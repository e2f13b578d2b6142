package app.im.tim;

public class TimErrorEvent {

    public final int roomId;

    /**
     * code and message are accepted but discarded; only roomId is kept.
     */
    public TimErrorEvent(int roomId, int code, String message) {
        this.roomId = roomId;
    }
}
