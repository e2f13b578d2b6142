/*
 * An event carrying one boolean, enabled, fixed when it is constructed.
 */
package app.live.room.view;

public class BottomBarVisibilityEvent {

    public final boolean enabled;

    public BottomBarVisibilityEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
