/*
 * Pushes an observed column catalogue count to the summary fragment's summary view, when that view
 * exists.
 */
package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnCountObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public ColumnCountObserver(LiveSummaryFragment liveSummaryFragment) {
        this.fragment = liveSummaryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment liveSummaryFragment = this.fragment;
        Integer num = (Integer) obj;
        final  int defaultValue = LiveSummaryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(liveSummaryFragment, "this$0");
        // Unlike the list observers, a null count is not filtered out first. With a view present,
        // the not-null check below fails on a null count before setColumnCatalogueCount runs.
        LiveSummaryInfoView liveSummaryInfoView = liveSummaryFragment.summaryView;
        if (liveSummaryInfoView != null) {
            Intrinsics.checkNotNullExpressionValue(num, "it");
            liveSummaryInfoView.setColumnCatalogueCount(num);
        }
    }
}
