/*
 * Pushes each LiveStatus emission, null included, into the summary view found by id in the
 * fragment's current view.
 */
package live.detail.layout;

import android.view.View;

import androidx.lifecycle.Observer;

import app.live.nav.R;

import com.selmetix.midavex.live.detail.hd.LiveSummaryHDFragment;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

public final class SummaryLiveStatusObserver implements Observer {
    public final LiveSummaryHDFragment summaryFragment;

    @Override
    public final void onChanged(Object o) {
        LiveStatus status = (LiveStatus) o;
        // The view is looked up on every change, so a status that arrives while the fragment has
        // no view is lost, not queued. The summary only receives statuses emitted after its view
        // exists.
        View view = summaryFragment.getView();
        LiveSummaryInfoView summary = (LiveSummaryInfoView) (view == null ? null : view.findViewById(R.id.summary));
        if (summary != null) {
            summary.setLiveStatus(status);
        }
    }

    public SummaryLiveStatusObserver(LiveSummaryHDFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }
}
