/*
 * Opens the live detail page for the Speaker in the clicked view's tag and passes the item view's
 * page source category as the source. A speaker without a positive liveId is ignored.
 */
package app.analyst.speaker.list.listener;

import android.content.Context;
import android.view.View;

import com.selmetix.midavex.live.analyst.api.data.Speaker;
import com.selmetix.midavex.live.analyst.list.HotSpeakerListItemView;

import app.cache.ActionKeySource;
import app.dispatch.NavigatorProvider;
import app.dispatch.PeerNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class HotSpeakerLiveClick implements View.OnClickListener {
    public final HotSpeakerListItemView itemView;

    public HotSpeakerLiveClick(HotSpeakerListItemView itemView) {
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
        // Only a positive liveId navigates. For example, liveId 0 or -1 leaves the click with no
        // effect, while 42 opens live 42.
        if (speaker != null && speaker.liveId > 0) {
            NavigatorProvider.InstanceHolder instanceHolder = null;
            PeerNavigator peerNavigator = NavigatorProvider.InstanceHolder.instance.getPeerNavigator();
            Context context = itemView.getContext();
            int liveId = speaker.liveId;
            ActionKeySource pageSource = itemView.getPageSource();
            // A null page source or a null category both become an empty source string.
            String category = pageSource != null ? pageSource.getCategory() : null;
            if (category == null) {
                category = "";
            }
            peerNavigator.openLiveDetailWithSource(context, liveId, category);
        }
    }
}
