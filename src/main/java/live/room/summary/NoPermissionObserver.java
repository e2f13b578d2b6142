/*
 * When a no-permission meta is observed, its liveInfo goes into both the summary view and the
 * fragment. A null meta is ignored entirely.
 */
package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

public final class NoPermissionObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public NoPermissionObserver(LiveSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment fragment = this.fragment;
        LiveNoPermissionMeta meta = (LiveNoPermissionMeta) obj;
        if (meta != null) {
            LiveSummaryInfoView infoView = fragment.summaryView;
            if (infoView != null) {
                infoView.setLiveInfo(meta.liveInfo);
            }
            // bindLiveInfo runs even when summaryView is null, so the fragment still receives the
            // info without a view.
            fragment.bindLiveInfo(meta.liveInfo);
        }
    }
}
