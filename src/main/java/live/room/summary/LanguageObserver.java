/*
 * Forwards each observed language string to the fragment's summary view through
 * setInnerLanguageChange. While summaryView is null, the change is skipped, and this observer does
 * not deliver it again later.
 */
package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

public final class LanguageObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public LanguageObserver(LiveSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment fragment = this.fragment;
        String language = (String) obj;
        LiveSummaryInfoView infoView = fragment.summaryView;
        if (infoView != null) {
            infoView.setInnerLanguageChange(language);
        }
    }
}
