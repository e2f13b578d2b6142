package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the AI hint or not, then refreshes the language label.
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
        Integer value = fragment.getDigestViewModel().getFlagState().getValue();
        // With no flag state yet, the hint is left as it is, but the label still refreshes.
        if (value != null) {
            // The hint shows only for a flag state above 128 together with a TRUE value. A null or
            // FALSE value hides it.
            if (value.intValue() > 128 && Intrinsics.areEqual(state, Boolean.TRUE)) {
                LiveSummaryInfoView infoView = fragment.summaryView;
                if (infoView != null) {
                    infoView.setAiHintVisible(true);
                }
            } else {
                LiveSummaryInfoView infoView = fragment.summaryView;
                if (infoView != null) {
                    infoView.setAiHintVisible(false);
                }
            }
        }
        fragment.updateInnerLanguage();
    }
}
