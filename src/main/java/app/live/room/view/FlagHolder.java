package app.live.room.view;

/**
 * Immutable holder for a single boolean that is fixed at construction.
 */
public class FlagHolder {

    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
