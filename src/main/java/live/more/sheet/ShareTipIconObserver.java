/*
 * Observer of room info that shows the poster icon on the share tip once the room's live info
 * carries an icon id.
 */
package live.more.sheet;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.LiveShareTipFragment;

public final class ShareTipIconObserver implements Observer {
    public ShareTipIconObserver(LiveShareTipFragment tipFragment) {
        this.tipFragment = tipFragment;
    }

    @Override
    public final void onChanged(Object value) {
        LiveShareTipFragment tipFragment = this.tipFragment;
        LiveRoomInfo roomInfo = (LiveRoomInfo) value;
        RoomMeta liveMeta;
        // Room info, live meta and live info may each be null; any null in this chain, or a null
        // icon id, leaves the tip unchanged until a later emission.
        RoomMeta.LiveInfo liveInfo = (liveMeta = roomInfo == null ? null : roomInfo.getLiveMeta()) == null ? null : liveMeta.getLiveInfo();
        if (liveInfo != null) {
            String iconId = liveInfo.getIconId();
            if (iconId != null) {
                tipFragment.showPosterIcon(iconId);
            }
        }

    }

    public final LiveShareTipFragment tipFragment;
}
