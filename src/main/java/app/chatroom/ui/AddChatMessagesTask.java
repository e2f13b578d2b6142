/*
 * Applies a refreshed page of chat history to the panel, but only while the activity is not
 * finishing. It first decides whether to show the comment prompt. Then it replaces the panel's
 * message list and, when the drawer is open, the adapter's list as well. The two lists are
 * separate objects, so with the drawer closed the adapter keeps its old rows.
 */
package app.chatroom.ui;

import java.util.ArrayList;

import app.log.LogFacade;
import rtc.api.data.RoomInfo;
import rtc.common.data.HistoryChatMessageV2;

public final class AddChatMessagesTask implements Runnable {
    public final ChatHistoryRefreshCallback owner;
    public final HistoryChatMessageV2 history;
    public final RoomInfo roomInfo;
    public final ArrayList messages;

    @Override
    public final void run() {
        ChatHistoryRefreshCallback owner = this.owner;
        HistoryChatMessageV2 history = this.history;
        RoomInfo roomInfo = this.roomInfo;
        ArrayList messages = this.messages;

        if (!owner.panel.activity.isFinishing()) {
            // The prompt appears when a comment exists and the user is an admin or has not
            // commented yet. A non-admin who has already commented sees nothing.
            if (history.isCommentCreated()) {
                if (roomInfo.isAdmin()) {
                    owner.panel.showCommentTips(roomInfo);
                } else {
                    if (history.isCommented()) {

                    } else {
                        owner.panel.showCommentTips(roomInfo);
                    }
                }
            }
            MeetingChatPanel panel = owner.panel;
            boolean isEnd = history.isEnd;
            LogFacade.errorWithTag("Wren/ChatRoom", "addChatMessage messageList:" + messages.toString());
            panel.historyEnd = isEnd;
            panel.messages.clear();
            panel.messages.addAll(messages);
            if (panel.drawerOpen) {
                ChatAdapter adapter = panel.adapter;
                adapter.messages.clear();
                adapter.messages.addAll(messages);
                adapter.notifyDataSetChanged();
                // After the full refresh, ScrollToBottomTask is posted 300 ms later and
                // auto-scroll is re-armed by clearing userInteracting.
                adapter.recyclerView.postDelayed(new ScrollToBottomTask(adapter), 300);
                adapter.userInteracting = false;
            }
        }
    }

    public AddChatMessagesTask(ChatHistoryRefreshCallback owner, HistoryChatMessageV2 history, RoomInfo roomInfo, ArrayList messages) {
        this.owner = owner;
        this.history = history;
        this.roomInfo = roomInfo;
        this.messages = messages;
    }
}
