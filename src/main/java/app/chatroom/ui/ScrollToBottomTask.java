package app.chatroom.ui;

/** Scrolls the meeting chat's list to its newest message. */
public final class ScrollToBottomTask implements Runnable {
    public final ChatAdapter adapter;

    public ScrollToBottomTask(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.getItemCount() > 0) {
            adapter.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
