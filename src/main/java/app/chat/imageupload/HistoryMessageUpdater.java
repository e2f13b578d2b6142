/*
 * Applies a loaded page of older chat history. The page goes in at the head of ChatCase.messages,
 * active listeners get it with a flag that is true when the page is not the latest, and
 * historyFinished is taken from the response.
 */
package app.chat.imageupload;

import java.util.ArrayList;

import rtc.api.command.IShowMessage;
import rtc.common.data.HistoryChatMessageV2;

public final class HistoryMessageUpdater implements Runnable {
    public final ChatCase owner;

    public final ArrayList messages;

    public final boolean isLatest;

    public final HistoryChatMessageV2 historyMessage;

    @Override
    public final void run() {
        ArrayList<IShowMessage> messages = this.messages;
        boolean notLatest = !isLatest;
        // Index 0 places the older page before the messages already in the list.
        owner.messages.addAll(0, messages);
        for (ChatCase.ChatCaseListener it : owner.listeners) {
            if (it.isActive())
                it.onHistoryLoaded(messages, notLatest);
        }
        // For example, with isEnd false and 3 messages in the list after the insert,
        // historyFinished is false and 3 < 10, so setChatEnabled(false) is called.
        owner.historyFinished = historyMessage.isEnd;
        // Keep loading older history while the list is still short.
        if (!owner.historyFinished && owner.messages.size() < 10)
            owner.setChatEnabled(false);
    }

    public HistoryMessageUpdater(ChatCase owner, ArrayList messages, boolean isLatest, HistoryChatMessageV2 historyMessage) {
        this.owner = owner;
        this.messages = messages;
        this.isLatest = isLatest;
        this.historyMessage = historyMessage;
    }
}
