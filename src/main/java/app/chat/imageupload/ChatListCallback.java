/*
 * Receives the chat-history response for the chat list. ChatCase.convertHistory turns the response
 * into display messages on the calling thread, then a MergeChatListTask merges them into the
 * case's list on the UI thread. On error the case's liveEndNotified flag is reset. The remaining
 * Reporter methods forward to the shared CallbacksKt helpers, passing this callback.
 */
package app.chat.imageupload;

import com.selmetix.lib.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;
import rtc.api.command.IShowMessage;
import rtc.common.data.HistoryChatMessageV2;

public class ChatListCallback implements Reporter {
    public final ChatCase chatCase;

    @Override
    public void call(Object o) {
        final HistoryChatMessageV2 responseObject = (HistoryChatMessageV2) o;
        final ArrayList<IShowMessage> messages = this.chatCase.convertHistory(responseObject);
        ThreadUtils.runOnUiThread(new MergeChatListTask(this, messages));
    }

    @Override
    public void error(final String message) {
        LogFacade.error("requestChatList:" + message);
        // MergeChatListTask does the same reset on success, so the flag ends up false whichever
        // way the request ends.
        this.chatCase.liveEndNotified = false;
    }

    @Override
    public void onStatus(int code, String message) {
        CallbacksKt.reportError(this, code, message);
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
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    public ChatListCallback(final ChatCase chatCase) {
        this.chatCase = chatCase;
    }
}
