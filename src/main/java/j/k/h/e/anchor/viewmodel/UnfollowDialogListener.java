/*
 * Serves as the confirm action of the unfollow dialog opened by FollowClickListener. Any click
 * passed to it asks the fragment's view model to unfollow with follow(false), whichever button
 * index it gets.
 */
package j.k.h.e.anchor.viewmodel;

import android.content.DialogInterface;

import com.selmetix.midavex.live.anchor.detail.AnchorDetailTopFragment;

public final class UnfollowDialogListener implements DialogInterface.OnClickListener {
    public final AnchorDetailTopFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AnchorDetailTopFragment fragment = this.fragment;
        fragment.getViewModel().follow(false);
    }

    public UnfollowDialogListener(AnchorDetailTopFragment fragment) {
        this.fragment = fragment;
    }
}
