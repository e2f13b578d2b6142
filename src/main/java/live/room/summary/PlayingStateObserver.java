package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets whether the summary can expand, then refreshes the display.
 */
public final class PlayingStateObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public PlayingStateObserver(LiveSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment fragment = this.fragment;
        Boolean state = (Boolean) obj;
        Integer value = fragment.getPlayerViewModel().playerState.getValue();
        // With no player state yet, expand is left as it is, but the display still refreshes.
        if (value != null) {
            // Expand is enabled only for a state above 128 together with a TRUE value. A null or
            // FALSE value disables it.
            if (value.intValue() > 128 && Intrinsics.areEqual(state, Boolean.TRUE)) {
                LiveSummaryInfoView infoView = fragment.summaryInfoView;
                if (infoView != null) {
                    infoView.setExpandEnabled(true);
                }
            } else {
                LiveSummaryInfoView infoView = fragment.summaryInfoView;
                if (infoView != null) {
                    infoView.setExpandEnabled(false);
                }
            }
        }
        fragment.refreshDisplay();
    }
}
