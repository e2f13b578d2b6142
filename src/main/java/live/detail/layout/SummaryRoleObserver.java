/*
 * Gives the summary view each emitted document list together with a speaker flag taken from the
 * summary view model's current room info.
 */
package live.detail.layout;

import android.view.View;

import androidx.lifecycle.Observer;

import app.live.nav.R;

import com.selmetix.midavex.live.detail.hd.LiveSummaryHDFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import java.util.List;

public final class SummaryRoleObserver implements Observer {
    public final LiveSummaryHDFragment summaryFragment;

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        // Room info is read once per emission, so the flag reflects its value at that moment.
        LiveRoomInfo liveRoomInfo = (LiveRoomInfo) summaryFragment.getSummaryViewModel().roomInfo.getValue();
        // Until room info is present, or when it is not a speaker role, the list is passed with
        // isSpeaker false.
        boolean isSpeaker = liveRoomInfo != null && liveRoomInfo.isSpeakerRole;
        View view = summaryFragment.getView();
        LiveSummaryInfoView summary = (LiveSummaryInfoView) (view != null ? view.findViewById(R.id.summary) : null);
        if (summary != null) {
            summary.setDocList(list, isSpeaker);
        }
    }

    public SummaryRoleObserver(LiveSummaryHDFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }
}
