package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

/**
 * Tracks the report tap, then forwards it to the action listener.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public ReportClickListener(LiveSummaryInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView infoView = this.infoView;
        SummaryActionListener listener = infoView.actionListener;
        if (listener != null) {
            listener.trackEvent("922603190647", null);
        }
        // actionListener is read again, so the report call uses whichever listener is set at this
        // point.
        SummaryActionListener reportListener = infoView.actionListener;
        if (reportListener != null) {
            reportListener.onReportClick();
        }
    }
}
