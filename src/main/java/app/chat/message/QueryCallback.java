/*
 * After a vote recall on a two-option vote, posts a RefreshItemRunnable to the item view so the
 * redraw runs on the main thread, whether or not the call succeeded.
 */
package app.chat.message;

import rtc.api.command.IShowMessage;

public final class QueryCallback implements ChatBaseViewHolder.ConfirmCallback {
    public final TwoOptionVoteHolder holder;
    public final IShowMessage message;

    @Override
    public final void onResult(boolean success) {
        holder.itemView.post(new RefreshItemRunnable(holder, message));
    }

    public QueryCallback(TwoOptionVoteHolder holder, IShowMessage message) {
        this.holder = holder;
        this.message = message;
    }
}
