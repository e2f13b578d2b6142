/*
 * Handles a click on a hot keyword. It reports a Type=Keyword tracking event through the summary
 * callback, then opens a live room search for the tag text from the LiveHotTag in the view's tag,
 * via the peer navigator.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.api.data.LiveHotTag;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import app.dispatch.NavigatorProvider;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class HotTagClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public HotTagClickListener(LiveSummaryInfoView liveSummaryInfoView) {
        this.infoView = liveSummaryInfoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView liveSummaryInfoView = this.infoView;
        Intrinsics.checkNotNullParameter(liveSummaryInfoView, "this$0");
        LiveSummaryView liveSummaryView = liveSummaryInfoView.summaryCallback;
        if (liveSummaryView != null) {
            // Uses the same event id as the billboard and topic clicks; only the Type value tells
            // them apart.
            liveSummaryView.trackEvent("922603190610", MapsKt.mapOf(new Pair("Type", "Keyword")));
        }
        Object tag = view.getTag();
        LiveHotTag liveHotTag = tag instanceof LiveHotTag ? (LiveHotTag) tag : null;
        if (liveHotTag != null) {
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                    .openSearchLiveRoom(view.getContext(), liveHotTag.tag);
        }
    }
}
