/*
 * Once the vote recall answers, posts a ReloadRunnable for this holder and message to the item
 * view's main-thread queue, whatever the outcome.
 */
package app.chat.message;

import rtc.api.command.IShowMessage;

public final class VoteQueryCallback implements ChatBaseViewHolder.ConfirmCallback {
    public final VoteMessageHolder holder;
    public final IShowMessage message;

    @Override
    public final void onResult(boolean success) {
        holder.itemView.post(new ReloadRunnable(holder, message));
    }

    public VoteQueryCallback(VoteMessageHolder holder, IShowMessage message) {
        this.holder = holder;
        this.message = message;
    }
}
