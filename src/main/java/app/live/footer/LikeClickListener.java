/*
 * Picks one of two actions on the room view from the member's like flag in the main view model's
 * current room info.
 */
package app.live.footer;

import android.view.View;

import com.selmetix.midavex.live.room.LiveRoomTitleFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class LikeClickListener implements View.OnClickListener {
  public final LiveRoomTitleFragment fragment;

  public LikeClickListener(LiveRoomTitleFragment liveRoomTitleFragment) {
    this.fragment = liveRoomTitleFragment;
  }

  @Override
  public final void onClick(View view) {
    LiveRoomTitleFragment liveRoomTitleFragment = this.fragment;
    // Any missing level (room info, meta, member) leaves the chain null, and a null flag counts as
    // not liked.
    RoomMeta meta = null;
    LiveRoomInfo value = liveRoomTitleFragment.getMainViewModel().roomInfo.getValue();
    if (value != null) {
      meta = value.getLiveMeta();
    }
    RoomMeta.LiveMember liveMember = meta == null ? null : meta.getLiveMember();
    // A liked member stops capture on the handle. Anyone else, including an unknown member, gets
    // setLayoutMode(1) instead. Without a handle neither call happens.
    if (Boolean.TRUE.equals(liveMember == null ? null : liveMember.isLike())) {
      LiveRoomView handle = liveRoomTitleFragment.getHandle();
      if (handle != null) {
        handle.stopCapture();
        return;
      }
      return;
    }
    LiveRoomView handle2 = liveRoomTitleFragment.getHandle();
    if (handle2 != null) {
      handle2.setLayoutMode(1);
    }
  }
}
