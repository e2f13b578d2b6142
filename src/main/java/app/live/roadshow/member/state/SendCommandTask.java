/*
 * Sends one command through the room manager's message source for the current room, with true as
 * the third argument. That flag is the only difference from SendCommandNoCheckTask. Without room
 * info the command is not sent, and a non-null callback gets onError with tag IM and code -1.
 */
package app.live.roadshow.member.state;

import rtc.meeting.Callback2;
import rtc.api.command.ICommandMessage;

public final class SendCommandTask implements Runnable {
    public final LiveRoomManager presenter;
    public final Callback2 callback;
    public final ICommandMessage command;

    @Override
    public final void run() {
      LiveRoomManager roomPresenter = this.presenter;
        Callback2 realCallback = this.callback;
        if (roomPresenter.getRoomInfo() == null) {
          if (realCallback != null) {
            realCallback.onError("IM", -1, "RoomInfo == null");
          }
        } else {
          roomPresenter.messageSource.sendCommand(roomPresenter.getRoomInfo(), command, true, realCallback);
        }
    }

    public SendCommandTask(
        LiveRoomManager presenter, Callback2 callback, ICommandMessage command) {
        this.presenter = presenter;
        this.callback = callback;
        this.command = command;
    }
}
