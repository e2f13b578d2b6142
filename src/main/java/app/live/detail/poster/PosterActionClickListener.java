/*
 * Handles taps on poster action views according to each view's tag, working through the incoming
 * fragment's live room handle. The "prepare" tag moves the live status from progress 1 to 11 and
 * pushes it back to the room view. The "register" tag reads the viewer's membership from the room
 * info. It then refreshes the room view if the viewer is subscribed, or sets a fixed title if not.
 * Any other tag, or a missing handle, status or member, does nothing.
 */
package app.live.detail.poster;

import android.view.View;

import com.selmetix.midavex.live.detail.ui.poster.LivePosterIncomingFragment;
import com.selmetix.midavex.live.room.BaseLiveContentFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import j.k.h.e.o0.liveroom.LiveRoomView;
import kotlin.jvm.internal.Intrinsics;

public final class PosterActionClickListener implements View.OnClickListener {
    public final LivePosterIncomingFragment fragment;

    public PosterActionClickListener(LivePosterIncomingFragment livePosterIncomingFragment) {
        this.fragment = livePosterIncomingFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseLiveContentFragment livePosterIncomingFragment = this.fragment;
        Object tag = view.getTag();
        // Tags are compared with equals, so a null tag or a tag of another type matches neither
        // branch.
        if (Intrinsics.areEqual(tag, "prepare")) {
            LiveRoomView liveRoomView3 = livePosterIncomingFragment.getHandle();
            if (liveRoomView3 != null) {
                LiveStatus liveStatus2 = liveRoomView3.getLiveStatus();
                // Only progress 1 is advanced. For example, a status at 2 stays as it is and
                // updateStatus is not called.
                if (liveStatus2 != null && liveStatus2.getProgress() == 1) {
                    liveStatus2.setProgress(11);
                    LiveRoomView liveRoomView4 = livePosterIncomingFragment.getHandle();
                    if (liveRoomView4 != null) {
                        liveRoomView4.updateStatus(liveStatus2);
                    }
                }
            }
        } else if (Intrinsics.areEqual(tag, "register")) {
            LiveRoomView liveRoomView5 = livePosterIncomingFragment.getHandle();
            // Handle, room info, meta and member are null-checked in turn, and any missing link
            // leaves liveMember null.
            RoomMeta.LiveMember liveMember = null;
            LiveRoomInfo liveRoomInfo;
            if (liveRoomView5 == null) {
                liveRoomInfo = null;
            } else {
                liveRoomInfo = liveRoomView5.getRoomInfo();
            }
            if (liveRoomInfo != null) {
                RoomMeta liveMeta = liveRoomInfo.getLiveMeta();
                if (liveMeta != null) {
                    liveMember = liveMeta.getLiveMember();
                }
            }
            if (liveMember != null) {
                if (liveMember.isSubscribe()) {
                    LiveRoomView liveRoomView6 = livePosterIncomingFragment.getHandle();
                    if (liveRoomView6 != null) {
                        liveRoomView6.refreshView();
                    }
                } else {
                    LiveRoomView liveRoomView7 = livePosterIncomingFragment.getHandle();
                    if (liveRoomView7 != null) {
                        // The title is a fixed string literal, not a string resource.
                        liveRoomView7.setTitle("\u76f4\u64ad\u95f4\u7b80\u4ecb\u9875");
                    }
                }
            }
        }
    }
}
