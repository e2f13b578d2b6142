/*
 * Opens a live detail page from an Integer live id stored as the clicked view's tag, passing the
 * item view's page source category as the source. It also reports an action when the item view's
 * type is 1.
 */
package app.analyst.speaker.list.listener;

import android.content.Context;
import android.view.View;

import com.selmetix.midavex.live.analyst.list.SpeakerListItemView;

import app.cache.ActionKeySource;
import app.cache.ActionReporter;
import app.dispatch.NavigatorProvider;
import app.dispatch.PeerNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerLiveIdClick implements View.OnClickListener {
    public final SpeakerListItemView itemView;

    public SpeakerLiveIdClick(SpeakerListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(itemView, "this$0");
        NavigatorProvider.InstanceHolder instanceHolder = null;
        Object tag = view.getTag();
        // The tag must be a boxed Integer. A Speaker tag, a string tag or no tag ends the click
        // here.
        if (!(tag instanceof Integer)) {
            tag = null;
        }
        Integer liveIdTag = (Integer) tag;
        if (liveIdTag != null) {
            int liveId = liveIdTag.intValue();
            // An id of zero or less skips both navigation and reporting.
            if (liveId > 0) {
                PeerNavigator peerNavigator = NavigatorProvider.InstanceHolder.instance.getPeerNavigator();
                Context context = itemView.getContext();
                ActionKeySource pageSource = itemView.getPageSource();
                String category = pageSource != null ? pageSource.getCategory() : null;
                if (category == null) {
                    category = "";
                }
                peerNavigator.openLiveDetailWithSource(context, liveId, category);
                // Only type 1 items report, and only after navigation has been requested.
                if (itemView.getType() == 1) {
                    ActionReporter.saveAction("922603190431", null);
                }
            }
        }
    }
}
