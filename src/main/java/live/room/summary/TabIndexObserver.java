package live.room.summary;

import androidx.lifecycle.Observer;

import j.k.h.e.c0.expose.ExposeScrollListener;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;

/**
 * Keeps the exposure scroll listener's related item (the live recommended for) in step with the live id.
 */
public final class TabIndexObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public TabIndexObserver(LiveSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment fragment = this.fragment;
        Integer index = (Integer) obj;
        ExposeScrollListener exposeListener = fragment.getRecommendExposeHandler();
        exposeListener.setRelatedItemId(index);
    }
}
