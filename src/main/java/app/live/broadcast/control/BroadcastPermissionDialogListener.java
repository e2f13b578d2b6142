/*
 * Positive-button handler of the broadcast-ready prompt built by BroadcastReadyClickListener. It
 * looks up the room's "IRoomCase" case through the fragment's handle and, when that case is a
 * MemberView, asks it to load authorization. It passes a StartBroadcastCallback tied to the same
 * fragment, so the broadcast start depends on how that load turns out.
 */
package app.live.broadcast.control;

import android.content.DialogInterface;

import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;

import app.lifecycle.PlayerLifecycleListener;
import j.k.h.e.o0.liveroom.LiveRoomView;
import j.k.h.e.o0.liveroom.MemberView;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastPermissionDialogListener implements DialogInterface.OnClickListener {
    public final LiveBroadcastPlayFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        LiveBroadcastPlayFragment liveBroadcastPlayFragment = this.fragment;
        int noFlag = LiveBroadcastPlayFragment.NO_FLAG;
        Intrinsics.checkNotNullParameter(liveBroadcastPlayFragment, "this$0");
        // The handle can be null, and the case can be missing or of another type. Each of these
        // makes the click a silent no-op, because the instanceof check turns them into a null
        // member view.
        LiveRoomView handle = liveBroadcastPlayFragment.getHandle();
        PlayerLifecycleListener roomCase = handle == null ? null : handle.getCase("IRoomCase");
        MemberView memberView = roomCase instanceof MemberView ? (MemberView) roomCase : null;
        if (memberView != null) {
            // Each click creates a new StartBroadcastCallback for this fragment.
            memberView.loadAuth(new StartBroadcastCallback(liveBroadcastPlayFragment));
        }
    }

    public BroadcastPermissionDialogListener(LiveBroadcastPlayFragment liveBroadcastPlayFragment) {
        this.fragment = liveBroadcastPlayFragment;
    }
}
