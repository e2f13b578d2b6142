/*
 * Pushes each non-null summary digest to the fragment's summary view and then refreshes the inner
 * language.
 */
package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.api.data.LiveSummaryDigest;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import kotlin.jvm.internal.Intrinsics;

public final class LiveSummaryDigestObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public LiveSummaryDigestObserver(LiveSummaryFragment liveSummaryFragment) {
        this.fragment = liveSummaryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment liveSummaryFragment = this.fragment;
        final LiveSummaryDigest liveSummaryDigest = (LiveSummaryDigest) obj;
        Intrinsics.checkNotNullParameter(liveSummaryFragment, "this$0");
        // A null digest skips setLiveSummaryDigest entirely.
        if (liveSummaryDigest != null) {
            LiveSummaryInfoView liveSummaryInfoView = liveSummaryFragment.summaryView;
            if (liveSummaryInfoView != null) {
                liveSummaryInfoView.setLiveSummaryDigest(liveSummaryDigest);
            }
        }
        // Runs on every update, including a null digest or a missing view, so the language refresh
        // does not depend on the digest being shown.
        liveSummaryFragment.updateInnerLanguage();
    }
}
