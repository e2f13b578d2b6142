/*
 * Handles a tap on the guest "go to studio" banner. It hides the banner, then, when the fragment's
 * view model holds a studio room id, opens DomainRoomActivity for that room. If the id is not set,
 * the tap only hides the banner and nothing is opened.
 */
package app.live.broadcast.control;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;
import com.selmetix.midavex.live.domain.DomainRoomActivity;

import app.live.nav.IdRes2;

import kotlin.jvm.internal.Intrinsics;

public final class GuestGoStudioClickListener implements View.OnClickListener {
    public final LiveBroadcastPlayFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveBroadcastPlayFragment liveBroadcastPlayFragment = this.fragment;
        Intrinsics.checkNotNullParameter(liveBroadcastPlayFragment, "this$0");
        View view2 = liveBroadcastPlayFragment.getView();
        // getView is null once the fragment's view is gone, and the banner id may also be absent.
        // In either case the hide step is skipped.
        RelativeLayout goView = (RelativeLayout) (view2 == null ? null : view2.findViewById(IdRes2.guest_go_studio));
        if (goView != null) {
            goView.setVisibility(RelativeLayout.GONE);
        }
        // The studio room id comes from the view model's observable value, which can still be null
        // before it is set. The launch below runs only when a value is present.
        Integer value = liveBroadcastPlayFragment.getViewModel().studioRoomId.getValue();
        if (value != null) {
            int intValue = value.intValue();
            Activity activity = liveBroadcastPlayFragment.getActivity();
            // With no attached activity, there is no context to start the room screen from.
            if (activity != null) {
                Intent intent = new Intent(activity, DomainRoomActivity.class);
                intent.addFlags(1073741824);
                // The room id is passed as an int under the key "roomId".
                // OpenDomainRoomClickListener uses the same key for the same activity.
                intent.putExtra("roomId", intValue);
                activity.startActivity(intent);
            }
        }
    }

    public GuestGoStudioClickListener(LiveBroadcastPlayFragment liveBroadcastPlayFragment) {
        this.fragment = liveBroadcastPlayFragment;
    }
}
