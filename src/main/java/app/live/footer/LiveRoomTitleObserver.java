/*
 * Shows or hides the live room title each time the observed Boolean changes.
 */
package app.live.footer;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.LiveRoomTitleFragment;

import j.k.h.e.o0.liveroom.LiveRoomView;
import kotlin.jvm.internal.Intrinsics;

public final class LiveRoomTitleObserver implements Observer {
    public final LiveRoomTitleFragment fragment;

    @Override
    public final void onChanged(Object v) {
Boolean b = (Boolean)v;
Boolean B = Boolean.TRUE;
boolean visible;
// Visible when the new value or the main view model's flag is TRUE; otherwise only when a handle
// exists and reports the live started. A null value counts as not TRUE, so null with flag false
// and no handle hides the title.
if (!Intrinsics.areEqual(b, B) && !Intrinsics.areEqual(fragment.getMainViewModel().flag.getValue(), B)) {
    LiveRoomView handle = fragment.getHandle();
    visible = Intrinsics.areEqual(handle == null ? null : Boolean.valueOf(handle.isLiveStarted()), B);
} else {
    visible = true;
}
fragment.setTitleVisible(visible);
    }

    public LiveRoomTitleObserver(LiveRoomTitleFragment fragment) {
        this.fragment = fragment;
    }
}
