/*
 * Toggles following for the Speaker stored in the clicked view's tag. A speaker who is not
 * followed goes straight to the item view's requestSubscribe with true. A followed speaker first
 * gets a cancel-follow dialog, whose confirm button runs HotUnfollowConfirmClick to call
 * requestSubscribe with false.
 */
package app.analyst.speaker.list.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.midavex.live.analyst.api.data.Speaker;
import com.selmetix.midavex.live.analyst.list.HotSpeakerListItemView;

import app.dispatch.NavigatorProvider;
import app.dispatch.PeerNavigator;
import app.live.nav.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class HotFollowToggleClick implements View.OnClickListener {
    /**
     * Item view that sends the subscribe request; it is also handed to the dialog's confirm
     * handler.
     */
    public final HotSpeakerListItemView itemView;

    public HotFollowToggleClick(HotSpeakerListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(itemView, "this$0");
        Dialog dialog = null;
        Object tag = view.getTag();
        if (!(tag instanceof Speaker)) {
            tag = null;
        }
        Speaker speaker = (Speaker) tag;
        if (speaker != null) {
            if (speaker.isSubscribe) {
                Context context = view.getContext();
                // The dialog needs an Activity. Any other context leaves shownDialog null, which
                // leads to the detail-page path below.
                if (!(context instanceof Activity)) {
                    context = null;
                }
                Activity activity = (Activity) context;
                Dialog shownDialog = dialog;
                if (activity != null) {
                    shownDialog = DialogFactory.showCancelFollowDialog(activity, StringResources.lib_live_unfollow, new HotUnfollowConfirmClick(itemView, speaker));
                }
                // Without a dialog, open the speaker's detail page instead.
                if (shownDialog == null) {
                    NavigatorProvider.InstanceHolder instanceHolder = null;
                    PeerNavigator peerNavigator = NavigatorProvider.InstanceHolder.instance.getPeerNavigator();
                    Context viewContext = view.getContext();
                    peerNavigator.openFamousSpeakerDetail(viewContext, speaker.speakerId);
                }
            } else {
                // Not followed yet: subscribe at once, with no confirmation step.
                itemView.requestSubscribe(speaker, true);
            }
        }
    }
}
