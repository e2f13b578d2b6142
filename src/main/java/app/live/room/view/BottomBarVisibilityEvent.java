package app.live.room.view;

/**
 * Posted when a live player shows (true) or hides (false) its bottom control bar.
 */
public class BottomBarVisibilityEvent {

    public final boolean enabled;

    public BottomBarVisibilityEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
