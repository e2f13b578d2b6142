/*
 * Click handler that asks the summary view's callback to refresh its content; the clicked view
 * itself is not used.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public ActionClickListener(LiveSummaryInfoView liveSummaryInfoView) {
        this.infoView = liveSummaryInfoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView liveSummaryInfoView = this.infoView;
        Intrinsics.checkNotNullParameter(liveSummaryInfoView, "this$0");
        LiveSummaryView liveSummaryView = liveSummaryInfoView.summaryCallback;
        // summaryCallback may be unset, in which case the click does nothing.
        if (liveSummaryView != null) {
            liveSummaryView.refreshContent();
        }
    }
}
