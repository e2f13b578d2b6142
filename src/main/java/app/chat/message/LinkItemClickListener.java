/*
 * Click handler for link rows: it passes the view and the holder's message at click time to the
 * listener's onItemClick and drops the boolean that call returns.
 */
package app.chat.message;

import android.view.View;

public final class LinkItemClickListener implements View.OnClickListener {

    public final LinkChatViewHolder holder;
    public final ChatBaseViewHolder.ChatItemListener listener;

    public LinkItemClickListener(LinkChatViewHolder holder, ChatBaseViewHolder.ChatItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemClick(view, holder.message);
    }
}
