/*
 * Takes the live info out of each no-permission meta and applies it in two places: the summary
 * view, when it exists, and the fragment's bindLiveInfo.
 */
package live.detail.layout;

import android.view.View;

import androidx.lifecycle.Observer;

import app.live.nav.R;

import com.selmetix.midavex.live.detail.hd.LiveSummaryHDFragment;
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

public final class SummaryNoPermissionObserver implements Observer {
    public final LiveSummaryHDFragment summaryFragment;

    @Override
    public final void onChanged(Object o) {
        LiveNoPermissionMeta meta = (LiveNoPermissionMeta) o;
        View view = summaryFragment.getView();
        LiveSummaryInfoView summary = (LiveSummaryInfoView) (view == null ? null : view.findViewById(R.id.summary));
        if (summary != null) {
            summary.setLiveInfo(meta == null ? null : meta.liveInfo);
        }
        // bindLiveInfo runs even when the view or summary is missing. A null meta passes null to
        // both targets.
        summaryFragment.bindLiveInfo(meta != null ? meta.liveInfo : null);
    }

    public SummaryNoPermissionObserver(LiveSummaryHDFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }
}
