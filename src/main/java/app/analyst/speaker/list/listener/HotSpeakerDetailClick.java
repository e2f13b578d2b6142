/*
 * Opens the detail page of the Speaker held in the clicked view's tag. Before navigating, it
 * writes the item view's page source category into the shared static ActionReporter.defaultAction.
 */
package app.analyst.speaker.list.listener;

import android.content.Context;
import android.view.View;

import com.selmetix.midavex.live.analyst.api.data.Speaker;
import com.selmetix.midavex.live.analyst.list.HotSpeakerListItemView;

import app.cache.ActionKeySource;
import app.cache.ActionReporter;
import app.dispatch.NavigatorProvider;
import app.dispatch.PeerNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class HotSpeakerDetailClick implements View.OnClickListener {
    public final HotSpeakerListItemView itemView;

    public HotSpeakerDetailClick(HotSpeakerListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(itemView, "this$0");
        Object tag = view.getTag();
        if (!(tag instanceof Speaker)) {
            tag = null;
        }
        Speaker speaker = (Speaker) tag;
        if (speaker != null) {
            NavigatorProvider.InstanceHolder instanceHolder = null;
            ActionKeySource pageSource = itemView.getPageSource();
            // A missing page source and a missing category both fall back to an empty string. As a
            // result, each click with a Speaker tag overwrites whatever an earlier click stored.
            String category = pageSource != null ? pageSource.getCategory() : null;
            if (category == null) {
                category = "";
            }
            // This is assigned before the navigation call, so anything reading defaultAction
            // during that call sees this click's category.
            ActionReporter.defaultAction = category;
            PeerNavigator peerNavigator = NavigatorProvider.InstanceHolder.instance.getPeerNavigator();
            Context context = view.getContext();
            peerNavigator.openFamousSpeakerDetail(context, speaker.speakerId);
        }
    }
}
