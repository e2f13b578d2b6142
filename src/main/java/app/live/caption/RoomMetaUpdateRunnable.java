package app.live.caption;

import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.live.footer.LiveRoomViewModel;
import live.room.ai.DigestViewModel;

/**
 * Merges new room meta into the room info and triggers the follow-up load that matches the live's
 * current state.
 */
public final class RoomMetaUpdateRunnable implements Runnable {
    public final CommonLiveHandle handle;
    public final RoomMeta meta;

    public RoomMetaUpdateRunnable(CommonLiveHandle handle, RoomMeta meta) {
        this.handle = handle;
        this.meta = meta;
    }

    @Override
    public final void run() {
        // setValue here, so this must run on the main thread.
        handle.getRoomViewModel().statusCode.setValue(0);
        // the room is loaded: the title's more button and the large-screen navigation show from here
        handle.getRoomViewModel().netState.setValue(0);
        LiveRoomViewModel roomViewModel = handle.getRoomViewModel();
        LiveRoomInfo roomInfo = roomViewModel.roomInfo.getValue();
        if (roomInfo == null) {
            // With no room info yet, a fresh one is started so the meta is never dropped.
            roomInfo = new LiveRoomInfo();
        }
        roomInfo.addRoomMeta(meta);
        // postValue delivers later, after this run returns, not synchronously.
        roomViewModel.roomInfo.postValue(roomInfo);
        RoomMeta.LiveInfo liveInfo = meta.getLiveInfo();
        if (liveInfo != null) {
            // State 3 marks the replay, loads digest and key points in the selected AI language, and the chart data
            // (the swift data page a replay offers every viewer); states 1 and 2 update room meta;
            // other states stop after the merge.
            if (liveInfo.getCurrentState() == 3) {
                // a replay: its AI content opens once any of it is there (StateFlagObserver's bit 128)
                roomViewModel.flag.setValue(true);
                DigestViewModel digestViewModel = handle.getDigestViewModel();
                int liveId = liveInfo.getLiveId();
                String aiLangSelect = handle.getRoomViewModel().getLanguage();
                digestViewModel.loadAiDigest(liveId, aiLangSelect);
                DigestViewModel digestViewModel1 = handle.getDigestViewModel();
                int liveId1 = liveInfo.getLiveId();
                String aiLangSelect1 = handle.getRoomViewModel().getLanguage();
                digestViewModel1.loadDigestTags(liveId1, aiLangSelect1);
                handle.getMentionViewModel().loadData(liveId1);
            } else if (liveInfo.getCurrentState() == 2) {
                handle.updateRoomMeta(meta);
            } else if (liveInfo.getCurrentState() == 1) {
                handle.updateRoomMeta(meta);
            }
        }
    }
}
