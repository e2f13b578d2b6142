/*
 * Click handler that reads the room status from the page's room manager and sets audio to the
 * opposite of the page's ready flag. It does nothing when the status is null, and only shows a
 * toast while desktop sharing is active.
 */
package app.live.room.view;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;

import app.util.AppUtils2;
import app.live.nav.StringResources;

import rtc.api.RoomStatus;

public final class ScreenToggleClickListener implements View.OnClickListener {

    public final LiveVideoView page;

    public ScreenToggleClickListener(LiveVideoView liveVideoView) {
        this.page = liveVideoView;
    }

    @Override
    public final void onClick(View view) {
        LiveVideoView liveVideoView = this.page;
        RoomStatus roomStatus = liveVideoView.roomManager.getLiveStatus();
        if (roomStatus != null) {
            if (roomStatus.isDesktopSharing()) {
                PUIToast.showShortToast(StringResources.rtc_exit_sharing);
                return;
            }
            // The stats event is sent only on the branch where audio will be set to true.
            if (!liveVideoView.ready) {
                AppUtils2.sendStatsMap("Page", "路演直播详情", "922603190536");
            }
            liveVideoView.roomManager.setAudio(!liveVideoView.ready);
        }
    }
}
