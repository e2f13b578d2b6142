/*
 * Runnable that applies a prepare-room result on the view. If the live has already ended, the
 * optional callback receives an error for joinPrepareRoom with code -1. Otherwise the TRTC join
 * auth from the prepare info is set on the view before success is reported.
 */
package app.chat.imageupload;

import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.network.Ignored;

import rtc.meeting.Callback2;

public final class PrepareRoomTask implements Runnable {
  public final PrepareOwner outer;
  public final RoomMeta.LivePrepareInfo prepareInfo;
  public final Callback2 callback;

  public PrepareRoomTask(PrepareOwner outerCase, Callback2 callback, RoomMeta.LivePrepareInfo prepareInfo) {
    this.outer = outerCase;
    this.callback = callback;
    this.prepareInfo = prepareInfo;
  }

  @Override
  public final void run() {
    // 已经结束
    if (this.outer.roomCase.view.getLiveStatus().isEnded()) {
      if (this.callback != null) {
        this.callback.onError("joinPrepareRoom", -1, "isEnd");
      }
    } else {
      // prepareInfo must be non-null on this path; the view gets its auth before the callback
      // runs.
      this.outer.roomCase.view.setJoinAuth(this.prepareInfo.getTrtcJoinAuthInfo());
      if (this.callback != null) {
        this.callback.onSuccess(new Ignored());
      }
    }
  }
}
