/*
 * Deferred hand-off of a RoomInfo captured at construction to the presenter's share controller,
 * passed unchanged when run.
 */
package app.meeting.timer;

import rtc.api.data.RoomInfo;

final class RoomInfoRunnable implements Runnable {
    private final MeetingPresenter presenter;
    private final RoomInfo roomInfo;

    RoomInfoRunnable(MeetingPresenter presenter, RoomInfo roomInfo) {
        this.presenter = presenter;
        this.roomInfo = roomInfo;
    }

    @Override
    public void run() {
        presenter.shareController.onRoomInfo(roomInfo);
    }
}
