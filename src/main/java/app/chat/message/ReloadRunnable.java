package app.chat.message;

import rtc.api.command.IShowMessage;

/**
 * Runs later, when the holder may already be rebound. The tag is compared by reference, not by
 * equals.
 */
public final class ReloadRunnable implements Runnable {

    public final VoteMessageHolder holder;
    public final IShowMessage message;

    public ReloadRunnable(VoteMessageHolder holder, IShowMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void run() {
        // only reload while the view is still bound to this message
        if (message == holder.itemView.getTag()) {
            holder.renderVote(message);
        }
    }
}
