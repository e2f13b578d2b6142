package app.meeting.timer;

/**
 * Mutable holder for a single public enabled flag that starts out false.
 */
public class ToggleState {
    
    public boolean enabled;

    public ToggleState() {
        enabled = false;
    }
}
