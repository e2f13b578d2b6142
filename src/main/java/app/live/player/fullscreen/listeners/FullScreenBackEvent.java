/*
 * An event holding one text, declared non-null and fixed at construction.
 */
package app.live.player.fullscreen.listeners;

import androidx.annotation.NonNull;

public class FullScreenBackEvent {

    @NonNull
    public final String text;

    public FullScreenBackEvent(@NonNull String text) {
        this.text = text;
    }
}
