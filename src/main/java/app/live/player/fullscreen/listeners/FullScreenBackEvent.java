package app.live.player.fullscreen.listeners;

import androidx.annotation.NonNull;

/**
 * Posted when the full-screen player returns; text is the key of the video view to take back.
 */
public class FullScreenBackEvent {

    @NonNull
    public final String text;

    public FullScreenBackEvent(@NonNull String text) {
        this.text = text;
    }
}
