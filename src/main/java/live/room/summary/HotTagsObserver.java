/*
 * Passes each observed list from the summary fragment to the summary view's setSpeakers, provided
 * the view exists.
 */
package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HotTagsObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public HotTagsObserver(LiveSummaryFragment liveSummaryFragment) {
        this.fragment = liveSummaryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment liveSummaryFragment = this.fragment;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(liveSummaryFragment, "this$0");
        // The list is not checked for null, so a null value is forwarded to setSpeakers as is;
        // only a missing view skips the call.
        LiveSummaryInfoView liveSummaryInfoView = liveSummaryFragment.summaryView;
        if (liveSummaryInfoView != null) {
            liveSummaryInfoView.setSpeakers(list);
        }
    }
}
