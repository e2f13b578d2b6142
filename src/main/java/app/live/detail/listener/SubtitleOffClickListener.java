/*
 * Handles the subtitle-off control. It turns subtitles off in the player view model, then passes a
 * fixed string to the controller's setNickname when a controller exists.
 */
package app.live.detail.listener;

import android.view.View;

import com.selmetix.midavex.live.detail.ui.LiveSubtitleDrawer;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class SubtitleOffClickListener implements View.OnClickListener {

    public final  LiveSubtitleDrawer drawer;

    public SubtitleOffClickListener(LiveSubtitleDrawer drawer) {

        this.drawer = drawer;
    }

    @Override
    public final void onClick(View v) {
        this.drawer.getPlayerViewModel().setSubtitleEnabled(false);
        LiveRoomView controller = this.drawer.getController();
        if (controller != null) {
            controller.setNickname("922603190386");
        }
    }
}
