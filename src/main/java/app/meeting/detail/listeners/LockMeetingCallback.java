/*
 * Handles the server reply to a lock or unlock request. On success it records the new state on the
 * room's enter info, announces it to the room over IM and publishes it to observers.
 */
package app.meeting.detail.listeners;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.network.Ignored;

import rtc.api.command.RtcMessage;
import app.callback.Reporter;
import app.im.tim.MeetingRoom;
import app.meeting.listener2.StringRes2;

public class LockMeetingCallback implements Reporter<Ignored> {
    public final MeetingDetailViewModel viewModel;
    public final boolean lock;

    public LockMeetingCallback(MeetingDetailViewModel viewModel, boolean lock) {
        this.viewModel = viewModel;
        this.lock = lock;
    }

    @Override
    public void call(Ignored ignored) {
        MeetingRoomInfo value = viewModel.roomInfo.getValue();
        if (value != null) {
            // Enter info may be absent, and the IM message is still sent.
            if (value.getEnterInfo() != null) {
                value.getEnterInfo().isLock = lock;
            }
            MeetingRoom.getInstance().sendImMessage(RtcMessage.create(value, lock ? "LOCKMEETING" : "UNLOCKMEETING"), null);
        }
        // Posted even when room info is null, so the lock switch follows the server result; on
        // error lockState keeps its old value.
        viewModel.lockState.postValue(lock);
    }

    @Override
    public void error(String msg) {
        PUIToast.showShortToast(StringRes2.rtc_op_fail);
    }
}
