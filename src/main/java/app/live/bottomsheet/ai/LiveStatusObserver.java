/*
 * Chooses what the top area of a live room shows, a poster, a video or the broadcast player, from
 * each observed live status. The status progress code selects the case, and codes 2, 11 and 20
 * further depend on the member role and live model read from the fragment's room handle. The
 * fragment's contentState field is shared with this observer and keeps the broadcast player from
 * being installed twice. In those three cases, a room meta or member that cannot be read ends in
 * the poster.
 */
package app.live.bottomsheet.ai;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import j.k.h.e.o0.liveroom.LiveRoomView;
import app.live.nav.IdRes2;

import com.selmetix.midavex.live.detail.def.LiveTopFragment;
import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;
import com.selmetix.midavex.live.room.api.data.LiveModelEnum;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LiveStatusObserver implements Observer {

    public final LiveTopFragment fragment;

    public LiveStatusObserver(final LiveTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final LiveStatus liveStatus = (LiveStatus)o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null status throws here before any view changes.
        Intrinsics.checkNotNullExpressionValue(liveStatus, "status");
        final int progress = liveStatus.getProgress();
        // Codes -1 and 7 skip everything below and show the poster at the end of the method.
        if (progress != -1 && progress != 7) {
            if (progress != 11 && progress != 20) {
                // 886 plays the recording through showVideo("VOD") whatever the role.
                if (progress == 886) {
                    fragment.showVideo("VOD");
                    return;
                }
                if (progress == 1) {
                    fragment.showPoster();
                    return;
                }
                // Only 2 falls through to the role checks; 3, 4 and 5 show the poster, and any
                // other code, such as 0, 6 or 8, returns without changing anything.
                if (progress != 2) {
                    if (progress != 3 && progress != 4 && progress != 5) {
                        return;
                    }
                    fragment.showPoster();
                    return;
                }
            }
            // progress 2, 11 and 20: pick the content by the member's role
            final LiveRoomView handle = fragment.getHandle();
            Integer liveModel = null;
            // result records whether a role branch ran; it stays null when the meta or member is
            // missing, and that selects the poster below.
            Object result = null;
            RoomMeta liveMeta = null;
            if (handle != null) {
                final LiveRoomInfo roomInfo = handle.getRoomInfo();
                if (roomInfo != null) {
                    liveMeta = roomInfo.getLiveMeta();
                }
            }
            if (liveMeta != null) {
                final RoomMeta.LiveMember liveMember = liveMeta.getLiveMember();
                if (liveMember != null) {
                    // Role 0 takes the broadcast-player path unless the member is only a fake
                    // speaker.
                    if (liveMember.getMemberRoleV2() == 0) {
                        final LiveRoomView handle2 = fragment.getHandle();
                        Boolean b = null;
                        if (handle2 != null) {
                            final LiveRoomInfo roomInfo2 = handle2.getRoomInfo();
                            if (roomInfo2 != null) {
                                b = roomInfo2.isFakeSpeakRole;
                            }
                        }
                        // A fake speaker sees the poster, and result is still set to Unit below,
                        // so the final poster call is skipped.
                        if (Intrinsics.areEqual(b, true)) {
                            fragment.showPoster();
                        }
                        else {
                            final View view = fragment.getView();
                            if (view != null) {
                                result = view.findViewById(IdRes2.slot);
                            }
                            final ImageView imageView = (ImageView)result;
                            if (imageView != null) {
                                // Hidden on every such update, even when the player is already in
                                // place.
                                imageView.setVisibility(View.GONE);
                            }
                            // contentState 3 marks the broadcast player as current, so repeated
                            // updates neither replace the fragment nor call setVisible(false)
                            // again.
                            if (fragment.contentState != 3) {
                                fragment.contentState = 3;
                                fragment.getChildFragmentManager().beginTransaction()
                                        .replace(IdRes2.content_frame, new LiveBroadcastPlayFragment()).commit();
                                // The player view model is told to hide only together with the
                                // fragment swap.
                                fragment.getPlayerViewModel().setVisible(false);
                            }
                        }
                    }
                    else {
                        final LiveRoomView handle3 = fragment.getHandle();
                        RoomMeta liveMeta2 = null;
                        if (handle3 != null) {
                            final LiveRoomInfo roomInfo3 = handle3.getRoomInfo();
                            if (roomInfo3 != null) {
                                liveMeta2 = roomInfo3.getLiveMeta();
                            }
                        }
                        if (liveMeta2 != null) {
                            final RoomMeta.LiveInfo liveInfo = liveMeta2.getLiveInfo();
                            if (liveInfo != null) {
                                // Any other role picks the stream type from the live model.
                                liveModel = liveInfo.getLiveModel();
                                result = liveModel;
                            }
                        }
                        final int type = LiveModelEnum.MODEL_FAKE.getType();
                        // A null model plays LIVE. Example: a model equal to MODEL_FAKE's type
                        // plays as VOD, and any other value plays LIVE.
                        if (result == null || liveModel.intValue() != type) {
                            fragment.showVideo("LIVE");
                        }
                        else {
                            fragment.showVideo("VOD");
                        }
                    }
                    // Marks that a role branch handled the status, overwriting the image view
                    // stored in result above.
                    result = Unit.INSTANCE;
                }
            }
            // Only reached with result still null, that is, without room meta or member.
            if (result == null) {
                fragment.showPoster();
            }
            return;
        }
        fragment.showPoster();
    }
}
