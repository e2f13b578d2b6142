/*
 * Applies a fetched list of recordings when run. It stores them in the room info, publishes that
 * info and the first recording through the room view model, and reports the outcome to an optional
 * callback.
 */
package app.live.caption;

import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RecordInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import rtc.meeting.Callback2;

public final class PlaybackListTask implements Runnable {

    public final Callback2 callback;

    public final List<RecordInfo> list;

    public final CommonLiveHandle handle;

    public PlaybackListTask(final CommonLiveHandle handle, final List<RecordInfo> list, final Callback2 callback) {
        this.handle = handle;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(handle, "this$0");
        Intrinsics.checkNotNullParameter(list, "$list");
        // The room info is updated in place and posted again, so observers get the new record
        // list; with no room info yet, the list is not stored.
        final LiveRoomInfo value = handle.getRoomViewModel().roomInfo.getValue();
        if (value != null) {
            value.updateLiveRecordInfoList((List)list);
            handle.getRoomViewModel().roomInfo.postValue(value);
        }
        // The first entry is the one published and returned; an empty list yields null.
        final RecordInfo recordInfo = (RecordInfo)CollectionsKt.firstOrNull((List)list);
        final Unit unit = null;
        Unit instance;
        if (recordInfo != null) {
            handle.getRoomViewModel().recordInfo.postValue(recordInfo);
            if (callback != null) {
                callback.onSuccess(recordInfo);
                instance = Unit.INSTANCE;
            }
            else {
                instance = null;
            }
        }
        else {
            instance = unit;
        }
        // Example: an empty list with a callback gives onError("LIVE", -1, "Playback empty"),
        // while a non-empty list without a callback reports nothing.
        if (instance == null && callback != null) {
            callback.onError("LIVE", -1, "Playback empty");
        }
    }
}
