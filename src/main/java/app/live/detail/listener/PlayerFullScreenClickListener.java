/*
 * Opens the full-screen player when the fullscreen control is tapped. It packs details of the
 * current live session from the room view model into a StreamInfo. It then hands the activity, the
 * session id, the existing player view and that StreamInfo to FullScreenLauncher, and reports an
 * event through the host controller.
 */
package app.live.detail.listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.live.player.fullscreen.listeners.FullScreenLauncher;
import app.live.player.fullscreen.listeners.StreamInfo;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PlayerFullScreenClickListener implements View.OnClickListener {
    public final  LivePlayerFragment fragment;

    public PlayerFullScreenClickListener(LivePlayerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Both the host controller and the player view must exist; otherwise the tap is ignored.
        if (!(this.fragment.hostController == null) && !(this.fragment.playerView == null)) {
            StreamInfo streamInfo = new StreamInfo();
            LiveRoomInfo value = this.fragment.getRoomViewModel().roomInfo.getValue();
            RoomMeta meta = value ==null ? null:value.getLiveMeta();
            // When there is no room info or live info yet, an empty StreamInfo is still passed to
            // the launcher.
            if (meta != null) {
                RoomMeta.LiveInfo it = meta.getLiveInfo();
                if (it != null) {
                    streamInfo.status = it.getLiveId();
                    streamInfo.title = it.getIconId();
                    streamInfo.cover = it.getTitle();
                    streamInfo.url = this.fragment.getPlayerSourceType();
                }
            }

            FragmentActivity activity = this.fragment.getActivity();
            // The event is reported only when the activity is present and the launch has been
            // requested.
            if (activity != null) {
                FullScreenLauncher.launch(activity, this.fragment.sessionId, this.fragment.playerView, streamInfo);
                this.fragment.hostController.reportEvent("922603190161", MapsKt.mapOf(new Pair<>("Page", "路演-播放-横屏")));
            }
        }
    }
}
