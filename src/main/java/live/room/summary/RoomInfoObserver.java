/*
 * Logs each non-null room info and then passes it to the fragment's bindRoomInfo. A null value is
 * neither logged nor bound.
 */
package live.room.summary;

import androidx.lifecycle.Observer;

import app.log.LogFacade;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RoomInfoObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public RoomInfoObserver(LiveSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment fragment = this.fragment;
        LiveRoomInfo info = (LiveRoomInfo) obj;
        if (info != null) {
            // stringPlus joins the prefix with the info's string form for the log line.
            LogFacade.info(Intrinsics.stringPlus("LiveSummaryFragment observer room info ", info));
            fragment.bindRoomInfo(info);
        }
    }
}
