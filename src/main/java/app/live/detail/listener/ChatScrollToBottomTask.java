/*
 * Runnable that scrolls the chat list to its newest entry, doing the same work as
 * ChatListScrollTask.
 */
package app.live.detail.listener;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatScrollToBottomTask implements Runnable {
    public final ChatAdapter owner;

    public ChatScrollToBottomTask(ChatAdapter chatAdapter) {
        this.owner = chatAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatAdapter adapter = this.owner;
        // This is null when the adapter has no RecyclerView attached, and then nothing scrolls.
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView != null) {
            // The position is the last index; for example, 3 messages give 2.
            recyclerView.scrollToPosition(adapter.getMessages().size() - 1);
        }
    }
}
