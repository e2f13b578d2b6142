/*
 * Unlike the paging callback, call converts the page with panel.toMessageList on the calling
 * thread. It then queues an AddChatMessagesTask on the UI thread with the raw response, the room
 * and the converted list. error only logs and leaves the panel's requestingHistory and historyEnd
 * untouched. MeetingChatPanel.onDrawerOpened creates this callback for the request that starts at
 * 0, and the other Reporter methods delegate to CallbacksKt.
 */
package app.chatroom.ui;

import com.selmetix.lib.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;
import rtc.api.command.IShowMessage;
import rtc.api.data.RoomInfo;
import rtc.common.data.HistoryChatMessageV2;

// 打开聊天抽屉时加载聊天记录的回调
public class ChatHistoryRefreshCallback implements Reporter {

    public final MeetingChatPanel panel;
    public final RoomInfo roomInfo;


    public ChatHistoryRefreshCallback(MeetingChatPanel panel, RoomInfo roomInfo) {
        this.panel = panel;
        this.roomInfo = roomInfo;
    }


    @Override
    public void call(Object params) {
        HistoryChatMessageV2 chatMsg = (HistoryChatMessageV2)params;
        ArrayList<IShowMessage> list = panel.toMessageList(this.roomInfo, chatMsg);
        RoomInfo roomInfo = this.roomInfo;
        ThreadUtils.runOnUiThread(new AddChatMessagesTask(this, chatMsg, roomInfo, list));
    }

    @Override
    public void error(String msg) {
        LogFacade.error("requestChatList:" + msg);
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
}
