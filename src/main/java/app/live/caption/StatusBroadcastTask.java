/*
 * When run, notifies every listener in the handle's childViews collection of a room-info change,
 * passing the stored type code and room info.
 */
package app.live.caption;

import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StatusBroadcastTask implements Runnable {

    public final CommonLiveHandle handle;

    public final LiveRoomInfo roomInfo;

    public final int type;

    public StatusBroadcastTask(final CommonLiveHandle handle, final int type, final LiveRoomInfo roomInfo) {
        this.handle = handle;
        this.type = type;
        this.roomInfo = roomInfo;
    }

    @Override
    public final void run() {
        final LiveRoomInfo info = this.roomInfo;
        Intrinsics.checkNotNullParameter(handle, "this$0");
        // iterate over a copy so listeners may change the set while being notified
        final Iterator<LiveRoomListener> iterator = CollectionsKt.toList(handle.childViews).iterator();
        while (iterator.hasNext()) {
            // Listeners run in the collection's iteration order, each with the same type and info;
            // a listener that throws stops the rest.
            iterator.next().onRoomInfo(type, info);
        }
    }
}
