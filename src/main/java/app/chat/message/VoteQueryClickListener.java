/*
 * Handles a tap on a vote's refresh button. It marks the message as waiting, changes the button's
 * tint and disables it, asks the holder's listener to recall the vote state with a
 * VoteQueryCallback, and reports the action.
 */
package app.chat.message;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;

import app.cache.ActionReporter;
import rtc.api.command.IShowMessage;

public final class VoteQueryClickListener implements View.OnClickListener {
    public final VoteMessageHolder holder;
    public final IShowMessage message;

    @Override
    public final void onClick(View v) {
        message.getChatMsg().isWaitingQuery = true;
        holder.refreshView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#c7c7c7")));
        holder.refreshView.setClickable(false);
        // The callback only posts a reload; ClearWaitingRunnable releases the button later,
        // whatever the recall's outcome.
        holder.listener.recall(message, new VoteQueryCallback(holder, message));
        HashMap<String, String> map = new HashMap<>();
        map.put("MeetingTpye", "会议室");
        map.put("Page", "聊天页");
        ActionReporter.saveAction("922603190074", map);
        // The refresh button is released again after five seconds.
        holder.itemView.postDelayed(new ClearWaitingRunnable(holder, message), 5000L);
    }

    public VoteQueryClickListener(VoteMessageHolder holder, IShowMessage message) {
        this.holder = holder;
        this.message = message;
    }
}
