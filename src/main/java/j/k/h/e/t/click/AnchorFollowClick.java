/*
 * Click handler for a view tagged with an AnchorItem that toggles following. For an item already
 * subscribed it first asks for confirmation in a dialog, whose confirm button runs
 * UnfollowConfirmClick; otherwise it follows at once through AnchorFollower. It has no fields and
 * reads all per-item data from the clicked view's tag, so the single INSTANCE can be shared across
 * views.
 */
package j.k.h.e.t.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.midavex.live.anchor.api.data.AnchorItem;

import app.dispatch.NavigatorProvider;
import app.paging.LoadingView;
import app.live.nav.StringResources;
import app.live.follow2.AnchorFollower;

public final class AnchorFollowClick implements View.OnClickListener {
    public static final AnchorFollowClick INSTANCE = new AnchorFollowClick();

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        Object tag = it.getTag();
        // A missing tag, or a tag of another type, leaves item null, so the click does nothing.
        if (!(tag instanceof AnchorItem)) {
            tag = null;
        }
        AnchorItem item = (AnchorItem) tag;
        if (item != null) {
            if (item.isSubscribe) {
                Context context = it.getContext();
                if (!(context instanceof Activity)) {
                    context = null;
                }
                Activity act = (Activity) context;
                Dialog dialog = act != null ? DialogFactory.showCancelFollowDialog(act, StringResources.lib_live_unfollow, new UnfollowConfirmClick(it, item)) : null;
                // Without an activity to host the confirm dialog, open the anchor page instead
                if (dialog == null) {
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAnchorInst(it.getContext(), item.anchorId, false);
                    return;
                }
                return;
            }
            Context hostContext = it.getContext();
            if (!(hostContext instanceof LoadingView)) {
                hostContext = null;
            }
            // The host context is passed as the LoadingView only when it implements that
            // interface; otherwise null is passed.
            AnchorFollower.follow((LoadingView) hostContext, item.anchorId, true, null);
        }
    }
}
