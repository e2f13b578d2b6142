/*
 * Runnable that scrolls the chat adapter's RecyclerView to its last message.
 */
package app.live.detail.listener;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatListScrollTask implements Runnable {
    public final ChatAdapter owner;

    public ChatListScrollTask(ChatAdapter chatAdapter) {
        this.owner = chatAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatAdapter adapter = this.owner;
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView != null) {
            // The target is the last index, size minus one; for example, 8 messages scroll to
            // position 7.
            recyclerView.scrollToPosition(adapter.getMessages().size() - 1);
        }
    }
}
