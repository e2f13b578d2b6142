/*
 * Renders a vote chat message with any number of options as rows inside a reused container.
 * renderVote sums the votes, then either shows results per row (label, count, percentage, weighted
 * bar) with a refresh control, or checkable rows with submit and cancel. The message's chooseList
 * is passed to VoteSubmitListener, ClearChoiceListener and each row's VoteChoiceClickListener, so
 * all of them work on one shared selection. Rows are inflated only when the container lacks one,
 * and surplus rows are hidden, so the holder can be rebound to messages with different option
 * counts.
 */
package app.chat.message;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.calendar.NumberFormatUtil;
import app.res.common.DrawableResIds;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import app.util.AppUtils2;
import rtc.api.command.ChatMessage;
import rtc.api.command.IShowMessage;

public class VoteMessageHolder extends ChatBaseViewHolder {

    public TextView hintView;
    public TextView titleView;
    public TextView voteButton;
    /**
     * Child i is the row for option i; renderVote adds rows as needed and hides extra ones,
     * without removing any.
     */
    public LinearLayout optionContainer;
    public ImageView refreshView;
    public View cancelView;
    public View dividerView;

    public VoteMessageHolder(ViewGroup itemView, Context context, ChatItemListener listener) {
        super(itemView, context);
        this.listener = listener;
        hintView = itemView.findViewById(app.res.common.ViewIds.rtc_chat_vote_hint);
        titleView = itemView.findViewById(ViewIds.rtc_chat_vote_title);
        voteButton = itemView.findViewById(ViewIds.rtc_chat_vote);
        optionContainer = itemView.findViewById(ViewIds.launch_vote_item_container);
        refreshView = itemView.findViewById(ViewIds.rtc_chat_vote_refresh);
        cancelView = itemView.findViewById(ViewIds.rtc_chat_vote_cancel);
        dividerView = itemView.findViewById(ViewIds.chat_vote_divider);
    }

    @Override
    public boolean bind(IShowMessage model) {
        if (!super.bind(model)) {
            return false;
        }
        renderVote(model);
        return true;
    }

    public final void renderVote(IShowMessage model) {
        timeView.setVisibility(View.GONE);
        itemView.setTag(model);
        int voteId = model.getChatMsg().voteId;
        boolean isVote = model.getChatMsg().isVote;
        // Total of all options' votes, kept as a float so the percentage division below is not
        // integer division.
        float itemTotal = 0;
        List<ChatMessage.VoteOption> optionList = model.getChatMsg().optionList;
        List<Integer> chooseList = model.getChatMsg().chooseList;
        for (ChatMessage.VoteOption o : optionList) {
            itemTotal += o.voteCount;
        }

        hintView.setText(nameView.getText() + " " +context.getString(app.res.common.ResourceIds.rtc_chat_vote_hint));
        titleView.setText(context.getString(ResourceIds.rtc_vote) + "："
                + model.getChatMsg().voteTitle);

        if (isVote) {
            voteButton.setClickable(false);
            voteButton.setText(context.getString(app.res.common.ResourceIds.rtc_voted));
            voteButton.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            // The listener is set before clickability because setOnClickListener makes a view
            // clickable; the branch below then decides the final state.
            refreshView.setOnClickListener(new VoteQueryClickListener(this,model));
            if (!model.getChatMsg().isWaitingQuery) {
                refreshView.setClickable(true);
                refreshView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#666666")));
            } else {
                refreshView.setClickable(false);
                refreshView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#c7c7c7")));
            }
        } else {
            dividerView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.INVISIBLE);
            voteButton.setVisibility(View.VISIBLE);
            // With an empty choice, submit is disabled and dimmed, and cancel is hidden; any
            // choice enables submit and shows cancel.
            if (chooseList.size() == 0) {
                voteButton.setClickable(false);
                voteButton.setText(context.getString(app.res.common.ResourceIds.rtc_vote_more_new));
                voteButton.setTextColor(Color.parseColor("#999999"));
                cancelView.setVisibility(View.GONE);
            } else {
                voteButton.setClickable(true);
                voteButton.setTextColor(Color.parseColor("#4A90E2"));
                voteButton.setText(context.getString(app.res.common.ResourceIds.rtc_ok));
                cancelView.setVisibility(View.VISIBLE);
            }
            // Both listeners are given the model's chooseList itself, so submit sends whatever the
            // row clicks and the clear action left in it.
            voteButton.setOnClickListener(new VoteSubmitListener(this,chooseList,voteId,model));
            cancelView.setOnClickListener(new ClearChoiceListener(this,chooseList));
        }

        for (int i = 0; i < optionList.size(); i++) {
            ChatMessage.VoteOption option = optionList.get(i);
            // getChildAt returns null past the last child, which is the signal to inflate a new
            // row.
            LinearLayout optionItem = (LinearLayout) optionContainer.getChildAt(i);

            if (optionItem == null) {
                // Inflated with attachToRoot false so the row gets the container's layout params
                // but is attached only by the explicit addView.
                optionItem = (LinearLayout) LayoutInflater.from(this.context).inflate(app.res.common.LayoutIds.rtc_chat_vote_option, optionContainer, false);
                optionContainer.addView(optionItem);
            }

            optionItem.setVisibility(View.VISIBLE);
            // The row is tagged with its option id.
            optionItem.setTag(option.optionId);

            if (isVote) {
                optionItem.findViewById(ViewIds.rtc_chat_vote_item_result_layout).setVisibility(View.VISIBLE);
                optionItem.findViewById(ViewIds.rtc_chat_vote_item_choice_layout).setVisibility(View.GONE);

                TextView optionName = optionItem.findViewById(ViewIds.rtc_chat_vote_result_item_name);

                if (option.voted) {
                    // A null label becomes an empty string so the length used for the span start
                    // is defined.
                    String name = option.label == null ? "" : option.label;
                    String refer = context.getString(app.res.common.ResourceIds.rtc_voted_quoted);
                    SpannableString spannableString = new SpannableString(AppUtils2.joinStrings(name, refer));
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffd2d2d2);
                    // The colour span starts at the label's length and runs for the suffix's
                    // length.
                    spannableString.setSpan(colorSpan, name.length(), name.length() + refer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    optionName.setText(spannableString);
                } else {
                    optionName.setText(option.label);
                }

                int count = option.voteCount;
                float totalCount = itemTotal;
                // With no votes at all, percent is 0 instead of dividing by zero.
                float percent = totalCount == 0 ? 0 : count / totalCount * 100;
                // The bar has weight w and its companion weight 1, so it takes w/(w+1) of the
                // width; w = p/(100-p) makes that fraction p/100. Example: 3 of 4 votes gives p
                // 75, w 3, bar three quarters wide. At 100 percent the formula would divide by
                // zero, so a very large weight fills nearly all the width instead.
                float weight = percent == 100 ? 99999 : percent / (100 - percent);
                String text = count + " " + context.getString(app.res.common.ResourceIds.rtc_poll) + "  " + NumberFormatUtil.formatFloat(percent, 1) + "%";

                TextView proportionText = optionItem.findViewById(ViewIds.rtc_chat_vote_result_item_detail);
                proportionText.setText(text);
                LinearLayout.LayoutParams weightLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
                LinearLayout.LayoutParams weightLayoutParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                optionItem.findViewById(ViewIds.rtc_chat_vote_result_item_progress).setLayoutParams(weightLayoutParams);
                optionItem.findViewById(ViewIds.rtc_chat_vote_result_item_progress_compare).setLayoutParams(weightLayoutParams2);
            } else {
                // Only the first entry of the choice list counts, so at most one row is drawn
                // checked.
                boolean chosen = chooseList.size() > 0 && chooseList.get(0) == option.optionId;
                setOptionChecked(optionItem, chosen);

                optionItem.findViewById(ViewIds.rtc_chat_vote_item_result_layout).setVisibility(View.GONE);
                optionItem.findViewById(ViewIds.rtc_chat_vote_item_choice_layout).setVisibility(View.VISIBLE);
                TextView optionText = optionItem.findViewById(ViewIds.rtc_chat_vote_choice_item_name);
                optionText.setText(option.label);

                // Each row gets its own listener carrying its option and the shared choice list.
                optionItem.findViewById(ViewIds.rtc_chat_vote_item_choice_layout).setOnClickListener(new VoteChoiceClickListener(this,chooseList,option));
            }
        }

        // Rows left over from a message with more options are hidden rather than removed, so they
        // can be reused later.
        if (optionContainer.getChildCount() > optionList.size()) {
            for (int i = optionList.size(); i < optionContainer.getChildCount(); i++) {
                optionContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by renderVote and ClearChoiceListener; it switches only the check drawable and label
     * colour, not the choice list.
     */
    public final void setOptionChecked(LinearLayout optionItem, boolean chosen) {
        if (chosen) {
            optionItem.findViewById(ViewIds.rtc_chat_vote_choice_item_check).setBackgroundResource(DrawableResIds.rtc_vote_selected);
            TextView optionText = optionItem.findViewById(ViewIds.rtc_chat_vote_choice_item_name);
            optionText.setTextColor(Color.parseColor("#4A90E2"));
        } else {
            optionItem.findViewById(ViewIds.rtc_chat_vote_choice_item_check).setBackgroundResource(DrawableResIds.rtc_vote_unselected);
            TextView optionText = optionItem.findViewById(ViewIds.rtc_chat_vote_choice_item_name);
            optionText.setTextColor(Color.parseColor("#555555"));
        }
    }
}
