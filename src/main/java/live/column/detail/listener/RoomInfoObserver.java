/*
 * Passes each room info emitted by the observed LiveData to the fragment's bindColumnDetail.
 */
package live.column.detail.listener;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.ui.bottom.column.LiveColumnDetailFragmentV2;

public final class RoomInfoObserver implements Observer {
    public final LiveColumnDetailFragmentV2 fragment;

    public RoomInfoObserver(LiveColumnDetailFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveColumnDetailFragmentV2 fragment = this.fragment;
        // The cast is unchecked, and a null room info reaches bindColumnDetail unchanged.
        LiveRoomInfo info = (LiveRoomInfo) obj;
        fragment.bindColumnDetail(info);
    }
}
