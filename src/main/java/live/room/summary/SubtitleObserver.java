package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;

/**
 * Subtitle changes only trigger updateInnerLanguage. The new value is not read.
 */
public final class SubtitleObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public SubtitleObserver(LiveSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment fragment = this.fragment;
        fragment.updateInnerLanguage();
    }
}
