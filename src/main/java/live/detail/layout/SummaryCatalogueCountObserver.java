/*
 * Forwards each column catalogue count to the LiveSummaryInfoView with id summary in the
 * fragment's view. The update is skipped when there is no count, no view or no such child.
 */
package live.detail.layout;

import android.view.View;

import androidx.lifecycle.Observer;

import app.live.nav.R;

import com.selmetix.midavex.live.detail.hd.LiveSummaryHDFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

public final class SummaryCatalogueCountObserver implements Observer {
    public final LiveSummaryHDFragment summaryFragment;

    @Override
    public final void onChanged(Object o) {
        Integer count = (Integer) o;
        if (count != null) {
            // Unboxing happens only after the null check, which keeps a null emission from
            // throwing.
            int intValue = count.intValue();
            View view = summaryFragment.getView();
            LiveSummaryInfoView summary = (LiveSummaryInfoView) (view == null ? null
                    : view.findViewById(R.id.summary));
            if (summary != null) {
                summary.setColumnCatalogueCount(intValue);
            }
        }
    }

    public SummaryCatalogueCountObserver(LiveSummaryHDFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }
}
