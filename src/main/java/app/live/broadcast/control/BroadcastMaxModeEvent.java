package app.live.broadcast.control;

/**
 * Posted when the broadcast page enters (true) or leaves (false) full screen.
 */
public class BroadcastMaxModeEvent {
    public final boolean flag;

    public BroadcastMaxModeEvent(boolean flag) {
        this.flag = flag;
    }
}
