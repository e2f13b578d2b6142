/*
 * Pushes a live status into the room view model's liveStatus LiveData.
 */
package app.live.caption;

import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

public final class LiveStatusPostRunnable implements Runnable {
    public final LiveStatus liveStatus;
    public final CommonLiveHandle handle;

    public LiveStatusPostRunnable(LiveStatus liveStatus, CommonLiveHandle handle) {
        this.liveStatus = liveStatus;
        this.handle = handle;
    }

    @Override
    public final void run() {
        if (liveStatus != null) {
            // setValue dispatches at once and, under LiveData's rules, must run on the main
            // thread; a null status is never set.
            this.handle.getRoomViewModel().liveStatus.setValue(liveStatus);
        }
    }
}
