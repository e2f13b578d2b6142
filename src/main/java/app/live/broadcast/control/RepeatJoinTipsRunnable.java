/*
 * Builds and shows the repeat-join prompt for the broadcast fragment. The dialog shows the given
 * error message and cannot be dismissed by cancelling. Its confirm button chains to
 * RoomCaseRequestClickListener, which loads the live status, and its exit button chains to
 * ExitRoomClickListener, which refreshes the member view. Both listeners share the one member view
 * captured here.
 */
package app.live.broadcast.control;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.pui.dialog.TipsDialogBuilder;
import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;

import app.live.nav.StringResources;
import j.k.h.e.o0.liveroom.LiveRoomView;
import j.k.h.e.o0.liveroom.MemberView;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatJoinTipsRunnable implements Runnable {
    /**
     * Message shown as the dialog body. It is taken as given and not checked for emptiness.
     */
    public final String errMsg;
    /**
     * Supplies the exit and continue button labels from string resources.
     */
    public final FragmentActivity activity;
    public final LiveBroadcastPlayFragment fragment;
    /**
     * Room case shared by both button actions of the prompt.
     */
    public final MemberView roomCase;

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.errMsg;
        FragmentActivity fragmentActivity = this.activity;
        LiveBroadcastPlayFragment liveBroadcastPlayFragment = this.fragment;
        MemberView memberView = this.roomCase;
        Intrinsics.checkNotNullParameter(str, "$errMsg");
        Intrinsics.checkNotNullParameter(fragmentActivity, "$acty");
        Intrinsics.checkNotNullParameter(liveBroadcastPlayFragment, "this$0");
        Intrinsics.checkNotNullParameter(memberView, "$roomCase");
        TipsDialogBuilder tipsDialogBuilder = new TipsDialogBuilder();
        // The auto-cancel time is set to -1 and the dialog is made non-cancelable. Together these
        // force the user to choose exit or continue.
        tipsDialogBuilder.setAutoCancelTime(-1L);
        tipsDialogBuilder.setContent(str);
        tipsDialogBuilder.setCancelTxt(fragmentActivity.getString(StringResources.rtc_exit));
        tipsDialogBuilder.setSureTxt(fragmentActivity.getString(StringResources.rtc_go_on));
        tipsDialogBuilder.setSureListener(new RoomCaseRequestClickListener(liveBroadcastPlayFragment, memberView));
        tipsDialogBuilder.setCancelListener(new ExitRoomClickListener(memberView));
        // A fixed type id labels this prompt within the handle's dialog handling.
        tipsDialogBuilder.setTypeId("repeatJoinPrepareRoom");
        tipsDialogBuilder.setCancelable(false);
        LiveRoomView handle = liveBroadcastPlayFragment.getHandle();
        // If the fragment has no handle, the builder is still created but never shown, and neither
        // button action can run.
        if (handle != null) {
            handle.showDialog(tipsDialogBuilder);
        }
    }

    public RepeatJoinTipsRunnable(String str, FragmentActivity fragmentActivity, LiveBroadcastPlayFragment liveBroadcastPlayFragment, MemberView memberView) {
        this.errMsg = str;
        this.activity = fragmentActivity;
        this.fragment = liveBroadcastPlayFragment;
        this.roomCase = memberView;
    }
}
