/*
 * Merges newly received room meta into the handle's room info when run and publishes the room info
 * to the room view model again. It also copies the meta's document-sync flag into the live status.
 * Nothing happens when the meta or the room info is null.
 */
package app.live.caption;

import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MetaApplyTask implements Runnable {

    public final RoomMeta meta;

    public final CommonLiveHandle handle;

    public MetaApplyTask(final RoomMeta meta, final CommonLiveHandle handle) {
        this.meta = meta;
        this.handle = handle;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(handle, "this$0");
        if (meta != null) {
            final LiveRoomInfo roomInfo = handle.getRoomInfo();
            if (roomInfo != null) {
                roomInfo.addRoomMeta(meta);
                // The view model gets the room info after the merge, so observers see the added
                // meta.
                handle.getRoomViewModel().onRoomInfoLoaded(handle.getRoomInfo());
                final RoomMeta.LiveFunction liveFunction = meta.getLiveFunction();
                final Unit unit = null;
                Unit instance;
                // instance stays null unless the flag was written, and the fallback below then
                // resets sync. Example: a liveFunction with isSyncFile true sets true; no
                // liveFunction sets false.
                if (liveFunction != null) {
                    final boolean syncFile = liveFunction.isSyncFile;
                    final LiveStatus liveStatus = handle.getLiveStatus();
                    if (liveStatus != null) {
                        liveStatus.setIsSyncDocument(syncFile);
                        instance = Unit.INSTANCE;
                    }
                    else {
                        instance = null;
                    }
                }
                else {
                    instance = unit;
                }
                // Also reached when a liveFunction exists but no live status was available; the
                // status is then read once more.
                if (instance == null) {
                    final LiveStatus liveStatus2 = handle.getLiveStatus();
                    if (liveStatus2 != null) {
                        liveStatus2.setIsSyncDocument(false);
                    }
                }
            }
        }
    }
}
