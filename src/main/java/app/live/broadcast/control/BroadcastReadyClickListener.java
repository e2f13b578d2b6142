/*
 * Shows the broadcast-ready confirmation dialog when the bound view is tapped. The dialog's start
 * button chains to BroadcastPermissionDialogListener, which goes on to the authorization load. The
 * wait button is given no listener.
 */
package app.live.broadcast.control;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastReadyClickListener implements View.OnClickListener {
    public final LiveBroadcastPlayFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveBroadcastPlayFragment liveBroadcastPlayFragment = this.fragment;
        Intrinsics.checkNotNullParameter(liveBroadcastPlayFragment, "this$0");
        Activity activity = liveBroadcastPlayFragment.getActivity();
        // If the fragment is not attached to an activity, getActivity returns null and no dialog
        // is shown.
        if (activity != null) {
            // Argument order is title, content, start label, start listener, wait label, wait
            // listener. The start button gets the permission listener, and null is passed for the
            // wait button.
            Dialog messageDialog = DialogFactory.showMessageDialog(activity, activity.getString(StringResources.broadcast_ready_title), activity.getString(StringResources.broadcast_ready_content), activity.getString(StringResources.broadcast_ready_start), new BroadcastPermissionDialogListener(liveBroadcastPlayFragment), activity.getString(StringResources.broadcast_ready_wait), null);
            // Looks up the content text view inside the returned dialog and changes its gravity.
            // If that id is absent from the dialog layout, the change is skipped.
            TextView textView = (TextView) messageDialog.findViewById(IdRes2.text_area_content);
            if (textView != null) {
                textView.setGravity(3);
            }
        }
    }

    public BroadcastReadyClickListener(LiveBroadcastPlayFragment liveBroadcastPlayFragment) {
        this.fragment = liveBroadcastPlayFragment;
    }
}
