/*
 * Reacts to each live-status emission for the broadcast fragment. It stores the new progress and
 * refreshes the guest overlay only when the status reports a state change. It also logs the status
 * while a video layout exists, and passes every status to the beauty panel.
 */
package app.live.broadcast.control;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import app.log.LogFacade;
import app.util.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStatusObserver implements Observer {
    public final LiveBroadcastPlayFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LiveBroadcastPlayFragment liveBroadcastPlayFragment = this.fragment;
        LiveStatus liveStatus = (LiveStatus) obj;
        Intrinsics.checkNotNullParameter(liveBroadcastPlayFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(liveStatus, "status");
        Intrinsics.checkNotNullParameter(liveStatus, "status");
        // The fragment's roomState is both the comparison base and the stored result. The overlay
        // therefore updates only on transitions, not on repeated statuses.
        if (liveStatus.isChangeState(liveBroadcastPlayFragment.roomState)) {
            // roomState is written before showGuestOverlay is called, so the overlay is drawn from
            // the new progress and not the old one.
            liveBroadcastPlayFragment.roomState = liveStatus.getProgress();
            liveBroadcastPlayFragment.showGuestOverlay(liveBroadcastPlayFragment.roomState);
        }
        // Logging depends only on videoLayout being non-null. The status text is written at error
        // level with a tag that differs from the fragment's own.
        if (liveBroadcastPlayFragment.videoLayout != null) {
            LogFacade.errorWithTag("Loong/LiveVideoViewImp2", AppUtils2.newBuilderWith("updateMemberStatus status:").append(liveStatus.toString()).toString());
        }
        BottomControlView bottomControlView = liveBroadcastPlayFragment.beautyPanel;
        // The panel gets every status, including ones that did not change roomState. A null panel
        // is skipped.
        if (bottomControlView != null) {
            bottomControlView.updateStatus(liveStatus);
        }
    }

    public LiveStatusObserver(LiveBroadcastPlayFragment liveBroadcastPlayFragment) {
        this.fragment = liveBroadcastPlayFragment;
    }
}
