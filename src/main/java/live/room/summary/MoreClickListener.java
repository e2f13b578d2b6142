/*
 * Click handler that forwards the click to the summary callback's onLoaded; the clicked view is
 * not read.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import kotlin.jvm.internal.Intrinsics;

public final class MoreClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public MoreClickListener(LiveSummaryInfoView liveSummaryInfoView) {
        this.infoView = liveSummaryInfoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView liveSummaryInfoView = this.infoView;
        Intrinsics.checkNotNullParameter(liveSummaryInfoView, "this$0");
        LiveSummaryView liveSummaryView = liveSummaryInfoView.summaryCallback;
        // With no callback attached, the click is silently dropped, as in the other summary
        // listeners.
        if (liveSummaryView != null) {
            liveSummaryView.onLoaded();
        }
    }
}
