/*
 * Runnable that works only when the MeetingRoom singleton has room info. It then asks the
 * presenter to lower the hand for that room and shows a hand-up-disabled toast; without room info
 * it does nothing.
 */
package app.meeting.timer;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.api.MeetingRoomInfo;

import app.im.tim.MeetingRoom;
import app.meeting.listener2.StringRes2;

/**
 * 举手被禁用时放下举手并提示。
 */
public final class HandUpTask implements Runnable {
  private final MeetingPresenter presenter;

  public HandUpTask(MeetingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override() public final void run() {
    MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
    if (roomInfo != null) {
      presenter.lowerHand(roomInfo);
      // reply that 'no permission'.
      PUIToast.showShortToast(StringRes2.rtc_hand_up_disable);
    }
  }
}
