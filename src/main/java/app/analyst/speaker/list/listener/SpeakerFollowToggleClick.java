/*
 * Follow toggle for a SpeakerListItemView. A Speaker from the view tag who is not followed is
 * subscribed at once through subscribe2 with true. A followed speaker gets a cancel-follow dialog
 * whose confirm button runs SpeakerUnfollowConfirmClick. The dialog is built from the
 * constructor's context, not from the clicked view.
 */
package app.analyst.speaker.list.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.midavex.live.analyst.api.data.Speaker;
import com.selmetix.midavex.live.analyst.list.SpeakerListItemView;

import app.live.nav.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerFollowToggleClick implements View.OnClickListener {
    /**
     * Context captured at construction. Only an Activity can host the dialog.
     */
    public final Context ctx;
    public final SpeakerListItemView itemView;

    public SpeakerFollowToggleClick(Context context, SpeakerListItemView itemView) {
        this.ctx = context;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        Intrinsics.checkNotNullParameter(itemView, "this$0");
        Activity activity = null;
        Object tag = view.getTag();
        if (!(tag instanceof Speaker)) {
            tag = null;
        }
        Speaker speaker = (Speaker) tag;
        if (speaker != null) {
            if (speaker.isSubscribe) {
                if (ctx instanceof Activity) {
                    activity = (Activity) ctx;
                }
                if (activity != null) {
                    DialogFactory.showCancelFollowDialog(activity, StringResources.lib_live_unfollow, new SpeakerUnfollowConfirmClick(itemView, speaker));
                    return;
                }
                // With a non-Activity context, a click on a followed speaker does nothing. Unlike
                // HotFollowToggleClick, there is no detail-page fallback.
                return;
            }
            itemView.subscribe2(speaker, true);
        }
    }
}
