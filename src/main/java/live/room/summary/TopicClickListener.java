/*
 * Handles a click on a topic entry. It reports a Type=Topic tracking event through the summary
 * callback and opens the hot topic detail page for the topicId of the SimpleTopicItem held in the
 * view's tag, via the peer navigator.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;
import com.selmetix.midavex.live.topic.api.data.SimpleTopicItem;

import app.dispatch.NavigatorProvider;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class TopicClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public TopicClickListener(LiveSummaryInfoView liveSummaryInfoView) {
        this.infoView = liveSummaryInfoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView liveSummaryInfoView = this.infoView;
        Intrinsics.checkNotNullParameter(liveSummaryInfoView, "this$0");
        LiveSummaryView liveSummaryView = liveSummaryInfoView.summaryCallback;
        if (liveSummaryView != null) {
            liveSummaryView.trackEvent("922603190610", MapsKt.mapOf(new Pair("Type", "Topic")));
        }
        Object tag = view.getTag();
        // The event is sent even if the tag is not a SimpleTopicItem; only navigation needs the
        // item.
        SimpleTopicItem simpleTopicItem = tag instanceof SimpleTopicItem ? (SimpleTopicItem) tag : null;
        if (simpleTopicItem != null) {
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                    .openHotTopicDetail(view.getContext(), simpleTopicItem.topicId);
        }
    }
}
