/*
 * Passes each new value of the observed list straight to the fragment's bindRecommendList. A null
 * value is passed on too, with no filtering or check.
 */
package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;

import java.util.List;

public final class DigestListObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public DigestListObserver(LiveSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment fragment = this.fragment;
        List list = (List) obj;
        fragment.bindRecommendList(list);
    }
}
