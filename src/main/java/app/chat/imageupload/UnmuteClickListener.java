/*
 * Confirm handler of LocalAudioCase's open-microphone dialog; it calls onExit, which unmutes local
 * audio and reports UNMUTE.
 */
package app.chat.imageupload;

import android.view.View;

public final class UnmuteClickListener implements View.OnClickListener {
    public final LocalAudioCase owner;

    @Override
    public final void onClick(View view) {
        this.owner.onExit();
    }

    public UnmuteClickListener(LocalAudioCase owner) {
        this.owner = owner;
    }
}
