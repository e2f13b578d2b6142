/*
 * Reapplies the comment fragment's bottom-area state each time room info is emitted: the apply
 * view or the input bar, the more button, and the closed or muted chat state. A null value is
 * ignored.
 */
package app.live.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

/**
 * Observer for {@link com.selmetix.midavex.live.room.api.data.LiveRoomInfo}.
 * Controls apply-view visibility, more-button visibility, and mute/close state.
 */
public final class RoomInfoObserver implements Observer {

    public final LiveCommentFragment fragment;

    public RoomInfoObserver(LiveCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveCommentFragment liveCommentFragment = this.fragment;
        LiveRoomInfo liveRoomInfo = (LiveRoomInfo) obj;
        if (liveRoomInfo != null) {
            RoomMeta liveMeta = liveRoomInfo.getLiveMeta();
            // The apply view shows only for a non-speaker while the live status progress equals 1,
            // and only when there is no meta or its member is not subscribed. For example, a
            // speaker always gets the bottom view.
            boolean canApply = !liveRoomInfo.isSpeakerRole && liveCommentFragment.liveRoom.getLiveStatus().getProgress() == 1;
            if (canApply && (liveMeta == null || !liveMeta.getLiveMember().isSubscribe())) {
                liveCommentFragment.applyView.setVisibility(View.VISIBLE);
                liveCommentFragment.bottomView.setVisibility(View.GONE);
            } else {
                liveCommentFragment.applyView.setVisibility(View.GONE);
                liveCommentFragment.bottomView.setVisibility(View.VISIBLE);
            }
            if (liveRoomInfo.isSpeakerRole) {
                liveCommentFragment.moreButton.setVisibility(View.VISIBLE);
            } else {
                liveCommentFragment.moreButton.setVisibility(View.GONE);
            }
            // Closed takes precedence over muted; when neither holds, nothing here resets an
            // earlier closed or muted display.
            if (liveCommentFragment.chatCase.isAllowed()) {
                liveCommentFragment.showChatClosed();
            } else if (liveCommentFragment.chatCase.isMuted()) {
                liveCommentFragment.onMuteChanged(true);
            }
        }
    }
}
