/*
 * Hands each non-null list of digest tags from the summary fragment's observed data to the summary
 * view's setLiveDigestTags. A null list or an absent view leaves the view unchanged.
 */
package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DigestTagsObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public DigestTagsObserver(LiveSummaryFragment liveSummaryFragment) {
        this.fragment = liveSummaryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment liveSummaryFragment = this.fragment;
        final List list = (List) obj;
        Intrinsics.checkNotNullParameter(liveSummaryFragment, "this$0");
        if (list != null) {
            // The view is looked up on every change, so updates made before it is created are
            // lost.
            LiveSummaryInfoView liveSummaryInfoView = liveSummaryFragment.summaryView;
            if (liveSummaryInfoView != null) {
                liveSummaryInfoView.setLiveDigestTags(list);
            }
        }
    }
}
