package app.chat.message;

import rtc.api.command.IShowMessage;

/**
 * Item views carry their current message as a tag. The identity check detects a view reused for
 * another message.
 */
public final class RefreshItemRunnable implements Runnable {
    public final TwoOptionVoteHolder holder;
    public final IShowMessage message;

    @Override
    public final void run() {
        // Skip the update if the holder has been rebound to another message.
        if (message == holder.itemView.getTag()) {
            holder.renderVote(message);
        }
    }

    public RefreshItemRunnable(TwoOptionVoteHolder holder, IShowMessage message) {
        this.holder = holder;
        this.message = message;
    }
}
