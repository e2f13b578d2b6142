package app.im.tim;

public class TimWarnEvent {

    public final int roomId;

    /**
     * code and message are accepted but discarded; only roomId is kept.
     */
    public TimWarnEvent(int roomId, int code, String message) {
        this.roomId = roomId;
    }
}
