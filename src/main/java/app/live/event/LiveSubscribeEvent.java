package app.live.event;

/**
 * Posted on the MessageChannel when the subscription of a live changes: value is the live id,
 * enabled whether it is now subscribed.
 */
public class LiveSubscribeEvent {
    public final int value;
    public final boolean enabled;

    public LiveSubscribeEvent(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
