/*
 * Handles a tap on one option of a single-choice vote. The shared selection list is reset to that
 * option's id and each row's check mark is updated. The vote button then becomes a clickable OK
 * button, and the cancel view is shown.
 */
package app.chat.message;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import app.res.common.ResourceIds;
import rtc.api.command.ChatMessage;

public final class VoteChoiceClickListener implements View.OnClickListener {
    public final List selectedIds;
    public final ChatMessage.VoteOption option;
    public final VoteMessageHolder holder;

    @Override
    public final void onClick(View v) {
        // Clearing before adding keeps exactly one id in the shared list; tapping option 5 after
        // option 3 leaves [5].
        selectedIds.clear();
        selectedIds.add(Integer.valueOf(option.optionId));
        // Only the tapped option stays checked.
        for (int i = 0; i < holder.optionContainer.getChildCount(); i++) {
            // Every child must be a LinearLayout tagged with an Integer option id, or the cast
            // fails.
            LinearLayout child = (LinearLayout) holder.optionContainer.getChildAt(i);
            if (((Integer) child.getTag()).intValue() != option.optionId) {
                holder.setOptionChecked(child, false);
            } else {
                holder.setOptionChecked(child, true);
            }
        }
        holder.voteButton.setClickable(true);
        holder.voteButton.setText(holder.context.getString(ResourceIds.rtc_ok));
        holder.voteButton.setTextColor(Color.parseColor("#4A90E2"));
        holder.cancelView.setVisibility(View.VISIBLE);
    }

    public VoteChoiceClickListener(VoteMessageHolder holder, List selectedIds, ChatMessage.VoteOption option) {
        this.holder = holder;
        this.selectedIds = selectedIds;
        this.option = option;
    }
}
