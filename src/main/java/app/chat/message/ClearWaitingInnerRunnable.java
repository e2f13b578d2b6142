/*
 * Ends the waiting state of a two-option vote query by clearing the message's waiting flag and
 * restoring the refresh button's tint and clickability. Unlike ClearWaitingRunnable, it does not
 * check whether the holder still shows this message.
 */
package app.chat.message;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class ClearWaitingInnerRunnable implements Runnable {
    public final TwoOptionVoteHolder.VoteClickListener listener;

    @Override
    public final void run() {
        listener.message.getChatMsg().isWaitingQuery = false;
        listener.viewHolder.refreshView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#666666")));
        listener.viewHolder.refreshView.setClickable(true);
    }

    public ClearWaitingInnerRunnable(TwoOptionVoteHolder.VoteClickListener listener) {
        this.listener = listener;
    }
}
