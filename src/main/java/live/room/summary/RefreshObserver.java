package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;

/**
 * Any change of the observed value triggers a full updateInnerLanguage. The value itself is ignored.
 */
public final class RefreshObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public RefreshObserver(LiveSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment fragment = this.fragment;
        fragment.updateInnerLanguage();
    }
}
