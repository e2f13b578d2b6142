/*
 * Copies a vote's latest options onto every VOTE row in the adapter that has the same voteId, then
 * refreshes the whole list.
 */
package app.chatroom.ui;

import rtc.api.command.ChatMessage;
import rtc.api.command.IShowMessage;

public final class RefreshVoteTask implements Runnable {
    public final MeetingChatPanel owner;
    public final IShowMessage voteMessage;

    @Override
    public final void run() {
        MeetingChatPanel owner = this.owner;
        IShowMessage voteMessage = this.voteMessage;

        ChatAdapter adapter = owner.adapter;
        for (IShowMessage msg : adapter.messages) {
            if (msg.getChatMsg().type.equals(ChatMessage.ChatMessageType.VOTE)) {
                if (msg.getChatMsg().voteId == voteMessage.getChatMsg().voteId) {
                    // The rows share the incoming optionList object rather than a copy, so later
                    // changes to that list appear in all of them.
                    msg.getChatMsg().optionList = voteMessage.getChatMsg().optionList;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public RefreshVoteTask(MeetingChatPanel owner, IShowMessage voteMessage) {
        this.owner = owner;
        this.voteMessage = voteMessage;
    }
}
