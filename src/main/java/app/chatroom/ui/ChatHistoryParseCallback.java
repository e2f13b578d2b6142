/*
 * Reporter for a history chat response that does no conversion itself: call hands the raw response
 * and the constructor's room info to an UpdateCommentStateTask on the UI thread. Failures go to
 * CallbacksKt.onFailure and status codes to CallbacksKt.reportError, while the other Reporter
 * methods also delegate to CallbacksKt, so this class holds no state beyond the panel and room.
 */
package app.chatroom.ui;

import com.selmetix.lib.utils.thread.ThreadUtils;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import rtc.api.data.RoomInfo;
import rtc.common.data.HistoryChatMessageV2;

public class ChatHistoryParseCallback implements Reporter {
    public final MeetingChatPanel panel;
    public final RoomInfo roomInfo;

    public ChatHistoryParseCallback(MeetingChatPanel panel, RoomInfo roomInfo) {
        this.panel = panel;
        this.roomInfo = roomInfo;
    }


    @Override
    public void call(Object chatMsg) {
        HistoryChatMessageV2 result = (HistoryChatMessageV2) chatMsg;
        RoomInfo roomInfo = this.roomInfo;
        ThreadUtils.runOnUiThread(new UpdateCommentStateTask(this, roomInfo, result));
    }

    @Override
    public void onStatus(int code, String msg) {
        CallbacksKt.reportError(this, code, msg);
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
    public boolean handleCode(int code, String msg) {
        return CallbacksKt.canHandleCode(this, code, msg);
    }

    @Override
    public void error(String msg) {
        CallbacksKt.onFailure(this, msg);
    }
}
