/*
 * Close action for the guest "go to studio" banner. It only sets the banner to GONE and starts no
 * navigation, unlike GuestGoStudioClickListener.
 */
package app.live.broadcast.control;

import android.view.View;
import android.widget.RelativeLayout;

import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;

import app.live.nav.IdRes2;

import kotlin.jvm.internal.Intrinsics;

public final class HideGuestGoStudioClickListener implements View.OnClickListener {
    public final LiveBroadcastPlayFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveBroadcastPlayFragment liveBroadcastPlayFragment = this.fragment;
        Intrinsics.checkNotNullParameter(liveBroadcastPlayFragment, "this$0");
        View view2 = liveBroadcastPlayFragment.getView();
        // The hide is skipped when the fragment has no view or the banner id cannot be found.
        RelativeLayout goView = (RelativeLayout) (view2 == null ? null : view2.findViewById(IdRes2.guest_go_studio));
        if (goView != null) {
            goView.setVisibility(RelativeLayout.GONE);
        }
    }

    public HideGuestGoStudioClickListener(LiveBroadcastPlayFragment liveBroadcastPlayFragment) {
        this.fragment = liveBroadcastPlayFragment;
    }
}
