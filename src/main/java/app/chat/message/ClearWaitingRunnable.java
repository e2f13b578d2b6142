/*
 * Ends the waiting state that VoteQueryClickListener started. The message's waiting flag is always
 * cleared, but the refresh button's tint and clickability are restored only while the holder is
 * still bound to that same message.
 */
package app.chat.message;

import android.content.res.ColorStateList;
import android.graphics.Color;

import rtc.api.command.IShowMessage;

public final class ClearWaitingRunnable implements Runnable {
    public final VoteMessageHolder holder;
    public final IShowMessage message;

    @Override
    public final void run() {
        message.getChatMsg().isWaitingQuery = false;
        // Re-enable the refresh button only if the holder still shows this message.
        if (message == holder.itemView.getTag()) {
            holder.refreshView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#666666")));
            holder.refreshView.setClickable(true);
        }
    }

    public ClearWaitingRunnable(VoteMessageHolder holder, IShowMessage message) {
        this.holder = holder;
        this.message = message;
    }
}
