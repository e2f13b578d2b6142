/*
 * Handles taps on the follow button using the view model's current subscribed value. When that
 * value is TRUE, it shows the unfollow confirmation dialog, and UnfollowDialogListener handles the
 * confirmation; otherwise it follows at once.
 */
package j.k.h.e.anchor.viewmodel;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.midavex.live.anchor.detail.AnchorDetailTopFragment;

import java.util.Objects;

import app.client.live.ui.R;

/**
 * Follows the anchor directly; unfollowing asks for confirmation first.
 */
public final class FollowClickListener implements View.OnClickListener {
    public final AnchorDetailTopFragment fragment;

    @Override
    public final void onClick(View view) {
        AnchorDetailTopFragment fragment = this.fragment;
        // Objects.equals treats a null value as not followed, so a tap before the state is known
        // sends a follow.
        if (Objects.equals(fragment.getViewModel().subscribed.getValue(), Boolean.TRUE)) {
            FragmentActivity activity = fragment.getActivity();
            // Without an attached activity, no dialog can be shown and the tap does nothing.
            if (activity != null) {
                DialogFactory.showCancelFollowDialog(activity, R.string.lib_live_unfollow, new UnfollowDialogListener(fragment));
            }
        } else {
            fragment.getViewModel().follow(true);
        }
    }

    public FollowClickListener(AnchorDetailTopFragment fragment) {
        this.fragment = fragment;
    }
}
