/*
 * Resets the live room view's state on a tap, and does nothing while the fragment has no view
 * handle.
 */
package app.live.footer;

import android.view.View;

import com.selmetix.midavex.live.room.BaseLiveContentFragment;
import com.selmetix.midavex.live.room.LiveRoomTitleFragment;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class InteractionClickListener implements View.OnClickListener {
  public final LiveRoomTitleFragment fragment;

  public InteractionClickListener(LiveRoomTitleFragment liveRoomTitleFragment) {
    this.fragment = liveRoomTitleFragment;
  }

  @Override
  public final void onClick(View view) {
    // The title fragment is used through its BaseLiveContentFragment supertype, which supplies
    // getHandle.
    BaseLiveContentFragment fragment = this.fragment;
    LiveRoomView handle = fragment.getHandle();
    if (handle != null) {
      handle.resetState();
    }
  }
}
