/*
 * Merges a fetched chat list into ChatCase.messages on the UI thread. If the list is empty, it
 * takes every fetched message and no listener is told. A non-empty list only grows, and active
 * listeners then get the whole list through onMessagesRefreshed.
 */
package app.chat.imageupload;

import java.util.ArrayList;
import java.util.Iterator;

import rtc.api.command.IShowMessage;

public final class MergeChatListTask implements Runnable {
    public final ChatListCallback owner;

    public final ArrayList newMessages;

    @Override
    public final void run() {
        ArrayList<IShowMessage> newMessages = this.newMessages;
        ChatCase chatCase = owner.chatCase;
        chatCase.liveEndNotified = false;
        if (chatCase.messages.size() == 0) {
            owner.chatCase.messages.addAll(newMessages);
        } else {
            ArrayList<IShowMessage> messages = owner.chatCase.messages;
            // The tail is taken once, so each new message is compared with the tail as it was
            // before the loop. Example: tail seq 5 and fetched seqs 4, 5, 6, 7 append 6 and 7. An
            // equal seq is skipped.
            IShowMessage showMessage = (IShowMessage) messages.get(messages.size() - 1);
            Iterator iterator = newMessages.iterator();
            // Append only messages newer than the last known one.
            while (iterator.hasNext()) {
                IShowMessage it = (IShowMessage) iterator.next();
                long lastSeq = showMessage.getMsgSeq();
                long seq = it.getMsgSeq();
                if (!(lastSeq < seq))
                    continue;
                owner.chatCase.messages.add(it);
            }
            for (ChatCase.ChatCaseListener listener : owner.chatCase.listeners) {
                if (!listener.isActive())
                    continue;
                listener.onMessagesRefreshed(owner.chatCase.messages);
            }
        }
    }

    public MergeChatListTask(ChatListCallback owner, ArrayList newMessages) {
        this.owner = owner;
        this.newMessages = newMessages;
    }
}
