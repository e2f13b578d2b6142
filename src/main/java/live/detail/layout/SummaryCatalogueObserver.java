/*
 * Sends each emitted list to the summary view's setSpeakers. The summary view is looked up by id
 * in the fragment's view on every emission rather than cached.
 */
package live.detail.layout;

import android.view.View;

import androidx.lifecycle.Observer;

import app.live.nav.R;

import com.selmetix.midavex.live.detail.hd.LiveSummaryHDFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import java.util.List;

public final class SummaryCatalogueObserver implements Observer {
    public final LiveSummaryHDFragment summaryFragment;

    @Override
    public final void onChanged(Object o) {
        // Unlike SummaryColumnObserver, this observer does not filter out a null list, which
        // reaches setSpeakers as null.
        List list = (List) o;
        View view = summaryFragment.getView();
        LiveSummaryInfoView summary = (LiveSummaryInfoView) (view == null ? null : view.findViewById(R.id.summary));
        if (summary != null) {
            summary.setSpeakers(list);
        }
    }

    public SummaryCatalogueObserver(LiveSummaryHDFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }
}
