/*
 * Passes each LiveRoomInfo emission, null included, to updateFavoriteState on the sheet, so the
 * favorite item updates whenever the observed room info changes.
 */
package live.more.sheet;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

// Observes room info for LiveMoreVerticalSheet
    public final class RoomInfoObserver implements Observer<LiveRoomInfo> {
        public final LiveMoreVerticalSheet sheet;

        public RoomInfoObserver(LiveMoreVerticalSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final void onChanged(LiveRoomInfo value) {
            sheet.updateFavoriteState(value);
        }
    }
