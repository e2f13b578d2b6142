/*
 * Unpacks each room info into its meta and the meta's live info. It binds the live info on the
 * fragment, then gives the whole meta to the summary view.
 */
package live.detail.layout;

import android.view.View;

import androidx.lifecycle.Observer;

import app.live.nav.R;

import com.selmetix.midavex.live.detail.hd.LiveSummaryHDFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

public final class SummaryRoomMetaObserver implements Observer {
    public final LiveSummaryHDFragment summaryFragment;

    @Override
    public final void onChanged(Object o) {
        LiveRoomInfo liveInfo = (LiveRoomInfo) o;
        RoomMeta liveMeta;
        RoomMeta.LiveInfo info;
        // A null room info and a null meta both lead to a null live info.
        if (liveInfo != null && (liveMeta = liveInfo.getLiveMeta()) != null) {
            info = liveMeta.getLiveInfo();
        } else {
            info = null;
        }
        // Binding comes first and does not depend on the view, so it still runs when no summary
        // view exists.
        summaryFragment.bindLiveInfo(info);
        View view = summaryFragment.getView();
        LiveSummaryInfoView summary = (LiveSummaryInfoView) (view != null ? view.findViewById(R.id.summary) : null);
        if (summary != null) {
            summary.setRoomMeta(liveInfo == null ? null : liveInfo.getLiveMeta());
        }
    }

    public SummaryRoomMetaObserver(LiveSummaryHDFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }
}
