/*
 * Holds an int value and an enabled flag, both public and mutable.
 */
package j.k.e.a.holder;

public class SpeakerFollowEvent {

    public boolean enabled;

    public int value;

    public SpeakerFollowEvent(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
