/*
 * Handles a click on a billboard item. It reports a tracking event tagged Type=Billboard through
 * the summary callback, then opens the board described by the SimpleBoardItem stored in the view's
 * tag via the main navigator.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.lib.active.billboard.api.data.SimpleBoardItem;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import app.dispatch.NavigatorProvider;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class BillboardClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public BillboardClickListener(LiveSummaryInfoView liveSummaryInfoView) {
        this.infoView = liveSummaryInfoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView liveSummaryInfoView = this.infoView;
        Intrinsics.checkNotNullParameter(liveSummaryInfoView, "this$0");
        LiveSummaryView liveSummaryView = liveSummaryInfoView.summaryCallback;
        if (liveSummaryView != null) {
            // Tracking happens before the tag check, so a click is reported even when the tag
            // holds no board item.
            liveSummaryView.trackEvent("922603190610", MapsKt.mapOf(new Pair("Type", "Billboard")));
        }
        Object tag = view.getTag();
        // Any tag that is not a SimpleBoardItem, including null, becomes null and skips
        // navigation.
        SimpleBoardItem simpleBoardItem = tag instanceof SimpleBoardItem ? (SimpleBoardItem) tag : null;
        if (simpleBoardItem != null) {
            NavigatorProvider.InstanceHolder.instance.getMainNavigator()
                    .openCommonBoard(view.getContext(), simpleBoardItem.specialListId, simpleBoardItem.type,
                            simpleBoardItem.rankingType, simpleBoardItem.rankingTypeParam);
        }
    }
}
