/*
 * Delivers each non-null column catalogue list to the summary view's setColumnCatalogue.
 */
package live.detail.layout;

import android.view.View;

import androidx.lifecycle.Observer;

import app.live.nav.R;

import com.selmetix.midavex.live.detail.hd.LiveSummaryHDFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import java.util.List;

public final class SummaryColumnObserver implements Observer {
    public final LiveSummaryHDFragment summaryFragment;

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        // A null emission is dropped, so setColumnCatalogue is not called for it.
        if (list != null) {
            // The summary view is looked up fresh each time. If the fragment has no view or lacks
            // the summary child, the list is discarded.
            View view = summaryFragment.getView();
            LiveSummaryInfoView summary = (LiveSummaryInfoView) (view == null ? null
                    : view.findViewById(R.id.summary));
            if (summary != null) {
                summary.setColumnCatalogue(list);
            }
        }
    }

    public SummaryColumnObserver(LiveSummaryHDFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }
}
