/*
 * On tap, records a tracking event with no parameters, then calls the summary callback's onRetry.
 * Each step is skipped while the callback is null.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

public final class ReportClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public ReportClickListener(LiveSummaryInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView infoView = this.infoView;
        LiveSummaryView listener = infoView.summaryCallback;
        if (listener != null) {
            // Tracking comes first, so the event is recorded before onRetry runs.
            listener.trackEvent("922603190647", null);
        }
        // summaryCallback is read again, so the report call uses whichever listener is set at this
        // point.
        LiveSummaryView reportListener = infoView.summaryCallback;
        if (reportListener != null) {
            reportListener.onRetry();
        }
    }
}
