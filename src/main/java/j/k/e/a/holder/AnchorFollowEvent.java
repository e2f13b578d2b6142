/*
 * Holds an int value and an enabled flag, both public and mutable.
 */
package j.k.e.a.holder;

public class AnchorFollowEvent {

    public boolean enabled;

    public int value;

    public AnchorFollowEvent(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
