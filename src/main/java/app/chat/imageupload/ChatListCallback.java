package app.chat.imageupload;

import com.selmetix.lib.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;
import rtc.api.command.IShowMessage;
import rtc.common.data.HistoryChatMessageV2;

/**
 * Handler for the chat list request. It converts the response where it arrives, then posts the
 * merge to the UI thread, where the message list and listeners are touched.
 */
public class ChatListCallback implements Reporter {
    public final ChatCase chatCase;

    @Override
    public void call(Object o) {
        // The cast assumes the reporter always delivers a HistoryChatMessageV2; any other type
        // throws ClassCastException.
        final HistoryChatMessageV2 responseObject = (HistoryChatMessageV2) o;
        final ArrayList<IShowMessage> messages = this.chatCase.convertHistory(responseObject);
        ThreadUtils.runOnUiThread(new MergeChatListTask(this, messages));
    }

    @Override
    public void error(final String s) {
        LogFacade.error("requestChatList:" + s);
        // A failure resets liveEndNotified, as a successful merge also does.
        this.chatCase.liveEndNotified = false;
    }

    @Override
    public void onStatus(int i, String s) {
        CallbacksKt.reportError(this, i, s);
    }

    @Override
    public boolean isValid(String s) {
        return CallbacksKt.canHandle(this, s);
    }

    @Override
    public boolean matches(String s) {
        return CallbacksKt.canRetry(this, s);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public boolean handleCode(int i, String s) {
        return CallbacksKt.canHandleCode(this, i, s);
    }

    public ChatListCallback(final ChatCase chatCase) {
        this.chatCase = chatCase;
    }
}
