package app.live.player.fullscreen.listeners;

/**
 * Posted when the app goes to the background from the full-screen player.
 */
public class FullScreenBackgroundEvent {

    public FullScreenBackgroundEvent() {}
}
