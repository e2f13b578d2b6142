/*
 * Long-click handler for link rows: it forwards the view and the holder's current message to the
 * listener and returns its answer, so the listener decides whether the long click is consumed.
 */
package app.chat.message;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final LinkChatViewHolder holder;
    public final ChatBaseViewHolder.ChatItemListener listener;

    public ItemLongClickListener(LinkChatViewHolder holder, ChatBaseViewHolder.ChatItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final boolean onLongClick(View view) {
        return listener.onItemLongClick(view, holder.message);
    }
}
