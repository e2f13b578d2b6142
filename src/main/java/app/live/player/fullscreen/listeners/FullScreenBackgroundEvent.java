/*
 * An event with no fields, so only its type carries meaning.
 */
package app.live.player.fullscreen.listeners;

public class FullScreenBackgroundEvent {

    public FullScreenBackgroundEvent() {}
}
