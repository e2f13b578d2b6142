/*
 * Scrolls the given chat adapter to the bottom when run, passing false to scrollToBottom, for use
 * as a posted task.
 */
package app.chatroom.ui;

public final class DismissLoadingRunnable implements Runnable {
    public final ChatAdapter adapter;

    @Override // java.lang.Runnable
    public final void run() {
        this.adapter.scrollToBottom(false);
    }

    public DismissLoadingRunnable(ChatAdapter chatAdapter) {
        this.adapter = chatAdapter;
    }
}
