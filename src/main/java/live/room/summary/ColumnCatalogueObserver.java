/*
 * Forwards each non-null column catalogue list observed by the summary fragment to its summary
 * view. Nothing happens when the list is null or the view is not yet set.
 */
package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnCatalogueObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public ColumnCatalogueObserver(LiveSummaryFragment liveSummaryFragment) {
        this.fragment = liveSummaryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment liveSummaryFragment = this.fragment;
        final List list = (List) obj;
        Intrinsics.checkNotNullParameter(liveSummaryFragment, "this$0");
        if (list != null) {
            // summaryView is read on each update, so a list arriving before the view exists is
            // dropped rather than kept for later.
            LiveSummaryInfoView liveSummaryInfoView = liveSummaryFragment.summaryView;
            if (liveSummaryInfoView != null) {
                liveSummaryInfoView.setColumnCatalogue(list);
            }
        }
    }
}
