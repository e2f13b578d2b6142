/*
 * Hand-up action for the broadcast fragment. On each tap it looks up the current handle, and the
 * click does nothing when the handle is null or its room case is not a MemberView.
 */
package app.live.broadcast.control;

import android.view.View;

import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;

import app.lifecycle.PlayerLifecycleListener;
import j.k.h.e.o0.liveroom.LiveRoomView;
import j.k.h.e.o0.liveroom.MemberView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gets the "IRoomCase" case from the room handle and calls loadHandUp with a ResumeLiveCallback
 * bound to that same handle.
 */
public final class RoomCaseClickListener implements View.OnClickListener {
    public final LiveBroadcastPlayFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveBroadcastPlayFragment liveBroadcastPlayFragment = this.fragment;
        Intrinsics.checkNotNullParameter(liveBroadcastPlayFragment, "this$0");
        LiveRoomView handle = liveBroadcastPlayFragment.getHandle();
        if (handle != null) {
            PlayerLifecycleListener roomCase = handle.getCase("IRoomCase");
            MemberView memberView = roomCase instanceof MemberView ? (MemberView) roomCase : null;
            if (memberView != null) {
                // ResumeLiveCallback receives the handle fetched on this click, not a value stored
                // earlier, so it always works against the current room handle.
                memberView.loadHandUp(new ResumeLiveCallback(handle));
            }
        }
    }

    public RoomCaseClickListener(LiveBroadcastPlayFragment liveBroadcastPlayFragment) {
        this.fragment = liveBroadcastPlayFragment;
    }
}
