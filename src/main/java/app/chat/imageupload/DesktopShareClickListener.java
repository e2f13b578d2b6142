/*
 * Click handler for the video case's stop control. While the room reports desktop sharing, it
 * shows the rtc_sharing_tips toast and leaves the video running; otherwise it calls
 * VideoCase.stop.
 */
package app.chat.imageupload;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;

import app.live.nav.StringResources;
import app.platform.live.room.rtc.video.VideoCase;

public final class DesktopShareClickListener implements View.OnClickListener {
    public final VideoCase owner;

    @Override
    public final void onClick(View view) {
        if (owner.presenter.getRoomStatus().isDesktopSharing()) {
            PUIToast.showShortToast(StringResources.rtc_sharing_tips);
        } else {
            owner.stop();
        }
    }

    public DesktopShareClickListener(VideoCase owner) {
        this.owner = owner;
    }
}
