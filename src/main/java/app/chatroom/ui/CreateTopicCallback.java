/*
 * Receives the reply to the comment-topic request. On success it wraps the stored room info in a
 * CREATECOMMENT RtcMessage and hands it to MeetingRoom's command handler. On a status reply it
 * shows a failure toast, and the remaining Reporter methods forward to shared CallbacksKt helpers.
 */
package app.chatroom.ui;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.network.Ignored;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.im.tim.MeetingRoom;
import app.meeting.listener2.StringRes2;
import rtc.api.command.RtcMessage;
import rtc.api.data.RoomInfo;

public class CreateTopicCallback implements Reporter<Ignored> {
    public final RoomInfo roomInfo;

    @Override
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public boolean isValid(String message) {
        return CallbacksKt.canHandle(this, message);
    }

    @Override
    public boolean matches(String message) {
        return CallbacksKt.canRetry(this, message);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public void error(String message) {
        CallbacksKt.onFailure(this, message);
    }

    public CreateTopicCallback(MeetingChatPanel meetingChatPanel, RoomInfo info) {
        this.roomInfo = info;
    }

    /**
     * Shows the same failure toast for every code and message; neither value is inspected.
     */
    @Override
    public void onStatus(int code, String message) {
        PUIToast.showShortToast(StringRes2.rtc_op_fail);
    }

    @Override
    public void call(Ignored result) {
        // The room info captured at construction is used, so the command targets the room that was
        // current when the request was sent.
        RtcMessage rtcMessage = RtcMessage.create(this.roomInfo, "CREATECOMMENT");
        MeetingRoom.getInstance().handleCommand(rtcMessage);
    }
}
