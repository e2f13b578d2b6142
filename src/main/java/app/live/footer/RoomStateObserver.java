/*
 * Recomputes the title's visibility on each emitted Boolean and applies it through
 * setTitleVisible.
 */
package app.live.footer;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.LiveRoomTitleFragment;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class RoomStateObserver implements Observer {
  public final LiveRoomTitleFragment fragment;

  public RoomStateObserver(LiveRoomTitleFragment liveRoomTitleFragment) {
    this.fragment = liveRoomTitleFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    boolean titleVisible;
    Boolean bool = (Boolean) obj;
    Boolean bool2 = Boolean.TRUE;
    // The title is visible if the emitted value or the live view model's visible flag is TRUE.
    // Otherwise it is visible only when the handle reports the live has started. Null from any
    // source counts as false.
    if (bool2.equals(bool) || bool2.equals(fragment.getLiveViewModel().visible.getValue())) {
      titleVisible = true;
    } else {
      LiveRoomView liveRoomView = fragment.getHandle();
      titleVisible = bool2.equals(liveRoomView != null ? Boolean.valueOf(liveRoomView.isLiveStarted()) : null);
    }
    fragment.setTitleVisible(titleVisible);
  }
}
