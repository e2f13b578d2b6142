/*
 * On a rejoin, dismisses the keyboard if a view is attached, then records an error of category 3
 * for the current room in MeetingErrorMonitor.
 */
package app.meeting.timer;

import app.im.tim.MeetingRoom;
import app.meeting.errorupload.MeetingErrorMonitor;
import rtc.api.data.RoomInfo;

final class RejoinRoomRunnable implements Runnable {
    private final MeetingPresenter.MeetingEventListener listener;

    RejoinRoomRunnable(MeetingPresenter.MeetingEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MeetingPresenter presenter = listener.presenter;
        if (presenter.hasValue()) {
            presenter.value.dismissKeyboard();
        }
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        // With no room info in MeetingRoom there are no ids to report, so nothing is recorded.
        if (roomInfo != null) {
            MeetingErrorMonitor.INSTANCE.recordError(presenter.activity, roomInfo.rtcRoomId, roomInfo.txRoomId, 3);
        }
    }
}
