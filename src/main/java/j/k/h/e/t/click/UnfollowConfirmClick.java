/*
 * Confirm-button listener for the unfollow dialog opened by AnchorFollowClick. It unfollows the
 * stored item's anchor by calling AnchorFollower.follow with false, and ignores the dialog and
 * button index.
 */
package j.k.h.e.t.click;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.selmetix.midavex.live.anchor.api.data.AnchorItem;

import app.paging.LoadingView;
import app.live.follow2.AnchorFollower;

public final class UnfollowConfirmClick implements DialogInterface.OnClickListener {
    public final View view;
    public final AnchorItem item;

    public UnfollowConfirmClick(View view, AnchorItem item) {
        this.view = view;
        this.item = item;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.view.getContext();
        // The view's context serves as the LoadingView only if it implements that interface;
        // otherwise null is passed.
        if (!(context instanceof LoadingView)) {
            context = null;
        }
        AnchorFollower.follow((LoadingView) context, this.item.anchorId, false, null);
    }
}
