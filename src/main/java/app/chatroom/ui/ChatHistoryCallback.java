/*
 * Handles one page of older chat history for MeetingChatPanel. call copies the page's isEnd flag
 * into the panel's historyEnd, converts the page to display messages with panel.toMessageList, and
 * posts a PrependHistoryTask carrying that list and a new empty list. error logs the message and
 * clears the panel's requestingHistory flag. The remaining Reporter methods delegate to
 * CallbacksKt.
 */
package app.chatroom.ui;

import java.util.ArrayList;
import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;
import rtc.api.command.IShowMessage;
import rtc.api.data.RoomInfo;
import rtc.common.data.HistoryChatMessageV2;

// 历史聊天记录请求的回调
public class ChatHistoryCallback implements Reporter {

    public final MeetingChatPanel panel;
    public final RoomInfo roomInfo;

    public ChatHistoryCallback(MeetingChatPanel panel, RoomInfo roomInfo) {
        this.panel = panel;
        this.roomInfo = roomInfo;
    }


    @Override
    public void call(Object params) {
        HistoryChatMessageV2 chatMsg = (HistoryChatMessageV2)params;
        this.panel.historyEnd = chatMsg.isEnd;
        ArrayList<IShowMessage> list = this.panel.toMessageList(roomInfo, chatMsg);
        ArrayList<IShowMessage> result = new ArrayList<>();
        // View.post queues the task for the UI thread, so the list work runs there whichever
        // thread call arrives on.
        this.panel.chatList.post(new PrependHistoryTask(this, list, result));

    }

    @Override
    public void error(String msg) {
        LogFacade.error("requestChatList:" + msg);
        this.panel.requestingHistory = false;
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
    public void onStatus(int code, String msg) {
        CallbacksKt.reportError(this, code, msg);
    }

    @Override
    public boolean handleCode(int code, String msg) {
        return CallbacksKt.canHandleCode(this, code, msg);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }
}
