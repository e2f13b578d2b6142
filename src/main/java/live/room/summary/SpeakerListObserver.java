/*
 * Passes each observed list to the summary view's setDocList, together with whether the current
 * user holds the speaker role. That role is read from the room view model's current room info at
 * the moment of the change.
 */
package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rtc.api.data.RoomInfo;

public final class SpeakerListObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public SpeakerListObserver(LiveSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment fragment = this.fragment;
        List list = (List) obj;
        RoomInfo value = (LiveRoomInfo) fragment.getRoomViewModel().roomInfo.getValue();
        // Missing room info counts as not a speaker, so the list is shown with isSpeaker false.
        boolean isSpeaker = Intrinsics.areEqual(value == null ? null : Boolean.valueOf(value.isSpeakerRole), Boolean.TRUE);
        LiveSummaryInfoView infoView = fragment.summaryView;
        if (infoView != null) {
            // While summaryView is null, the list is dropped and this observer does not apply it
            // again later.
            infoView.setDocList(list, isSpeaker);
        }
    }
}
