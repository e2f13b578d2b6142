/*
 * The listener keeps no state beyond the two captured references. Each tap therefore makes a new
 * loadStatus call with a new LiveStartCallback, and repeated taps repeat the request.
 */
package app.live.broadcast.control;

import android.view.View;

import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;

import j.k.h.e.o0.liveroom.MemberView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm action of the repeat-join prompt. It calls loadStatus with a LiveStartCallback built
 * from the same member view and fragment.
 */
public final class RoomCaseRequestClickListener implements View.OnClickListener {
    public final LiveBroadcastPlayFragment fragment;
    public final MemberView roomCase;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveBroadcastPlayFragment liveBroadcastPlayFragment = this.fragment;
        MemberView memberView = this.roomCase;
        Intrinsics.checkNotNullParameter(liveBroadcastPlayFragment, "this$0");
        Intrinsics.checkNotNullParameter(memberView, "$roomCase");
        // The same member view both runs the status load and is handed to the callback, so the
        // follow-up step works on the room case that made the request.
        memberView.loadStatus(new LiveStartCallback(memberView, liveBroadcastPlayFragment));
    }

    public RoomCaseRequestClickListener(LiveBroadcastPlayFragment liveBroadcastPlayFragment, MemberView memberView) {
        this.fragment = liveBroadcastPlayFragment;
        this.roomCase = memberView;
    }
}
