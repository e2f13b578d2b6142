/*
 * An event carrying one boolean flag, fixed when it is constructed.
 */
package app.live.broadcast.control;

public class BroadcastMaxModeEvent {
    public final boolean flag;

    public BroadcastMaxModeEvent(boolean flag) {
        this.flag = flag;
    }
}
