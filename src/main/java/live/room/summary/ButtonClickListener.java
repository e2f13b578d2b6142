/*
 * Forwards a click on the summary's button to the info view's summary callback as onClose. While
 * no callback is set, the click does nothing.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

public final class ButtonClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public ButtonClickListener(LiveSummaryInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView infoView = this.infoView;
        LiveSummaryView listener = infoView.summaryCallback;
        if (listener != null) {
            listener.onClose();
        }
    }
}
