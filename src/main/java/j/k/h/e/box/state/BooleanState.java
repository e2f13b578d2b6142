/*
 * Immutable holder for a single boolean flag, set at construction.
 */
package j.k.h.e.box.state;

public class BooleanState {

    public final boolean enabled;

    public BooleanState(boolean enabled) {
        this.enabled = enabled;
    }
}
