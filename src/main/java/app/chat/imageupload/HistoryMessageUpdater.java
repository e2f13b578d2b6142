package app.chat.imageupload;

import java.util.ArrayList;

import rtc.api.command.IShowMessage;
import rtc.common.data.HistoryChatMessageV2;

/**
 * Prepends one page of older history to the chat list and tells every active listener about it.
 */
public final class HistoryMessageUpdater implements Runnable {
    public final HistoryDispatcher owner;

    public final ArrayList messages;

    public final boolean isLatest;

    public final HistoryChatMessageV2 historyMessage;

    @Override
    public final void run() {
        HistoryDispatcher dispatcher = this.owner;
        ArrayList<IShowMessage> messages = this.messages;
        boolean isLatest = this.isLatest;
        HistoryChatMessageV2 historyMessage = this.historyMessage;
        ChatCase chatCase = dispatcher.chatCase;
        // Listeners receive the inverse of isLatest, so the flag is true when this page is not the
        // latest one.
        boolean notLatest = !isLatest;
        chatCase.messages.addAll(0, messages);
        for (ChatListener it : chatCase.listeners) {
            if (it.isActive())
                it.onHistoryLoaded(messages, notLatest);
        }
        ChatCase current = dispatcher.chatCase;
        // Taken straight from the response's isEnd; once it is true, the check below never fires
        // again.
        current.historyFinished = historyMessage.isEnd;
        // Keep loading older history while the list is still short.
        if (!current.historyFinished && current.messages.size() < 10)
            dispatcher.chatCase.setChatEnabled(false);
    }

    public HistoryMessageUpdater(HistoryDispatcher owner, ArrayList messages, boolean isLatest, HistoryChatMessageV2 historyMessage) {
        this.owner = owner;
        this.messages = messages;
        this.isLatest = isLatest;
        this.historyMessage = historyMessage;
    }
}
