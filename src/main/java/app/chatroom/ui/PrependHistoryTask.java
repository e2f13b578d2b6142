/*
 * Inserts an older history page above the rows already shown. It then moves focus back near where
 * the user was reading and clears the panel's requestingHistory flag so paging can resume. The
 * rows are added to both the panel list and the adapter list.
 */
package app.chatroom.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import rtc.api.command.IShowMessage;

public final class PrependHistoryTask implements Runnable {
    public final ChatHistoryCallback owner;
    public final ArrayList loaded;
    public final ArrayList pending;

    @Override
    public final void run() {
        ChatHistoryCallback owner = this.owner;
        ArrayList loaded = this.loaded;
        ArrayList pending = this.pending;

        ArrayList<IShowMessage> messages = owner.panel.messages;
        // When rows are present, loaded items are copied into pending until one matches the
        // current first sequence. For example, a first seq of 50 and loaded seqs 47 to 51 give 47,
        // 48 and 49. With no rows, loaded is not read and pending is used as given.
        if (messages.size() != 0) {
            long firstSeq = messages.get(0).getMsgSeq();
            for (Object item : loaded) {
                IShowMessage msg = (IShowMessage) item;
                if (msg.getMsgSeq() == firstSeq) {
                    break;
                } else {
                    pending.add(msg);
                }
            }
        }
        owner.panel.messages.addAll(0, pending);
        ChatAdapter adapter = owner.panel.adapter;

        adapter.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        adapter.recyclerView.requestFocus();//获取焦点
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) adapter.recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            adapter.messages.addAll(0, pending);
            adapter.notifyItemRangeInserted(0, pending.size());

            // The last visible row moves down by the number of rows inserted, so position 9 with
            // three new rows becomes 12. Focus goes to that row's view if it is laid out.
            int pos = lastVisiblePosition + pending.size();
            adapter.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            if (pos > 0 && adapter.recyclerView.getLayoutManager() != null) {
                View itemV = adapter.recyclerView.getLayoutManager().findViewByPosition(pos);
                if (itemV != null) {
                    itemV.requestFocus();
                }
            }
        }
        // Reached on every path, including when there is no layout manager, so a finished page
        // does not block later requests.
        owner.panel.requestingHistory = false;
    }

    public PrependHistoryTask(ChatHistoryCallback owner, ArrayList loaded, ArrayList pending) {
        this.owner = owner;
        this.loaded = loaded;
        this.pending = pending;
    }
}
