/*
 * Renders a two-option vote message as a pair of image buttons with a proportional result bar.
 * bind hands the message to renderVote, which shows either results (counts, percentages, bar
 * split, refresh) or the choosing state (selectable buttons, submit and cancel). One
 * VoteClickListener per render handles every tappable view, dispatching on which view was clicked.
 * The current choice is kept in the message's own chooseList, so a later bind redraws the same
 * selection.
 */
package app.chat.message;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.lib.pui.toast.PUIToast;

import java.util.HashMap;
import java.util.List;

import app.cache.ActionReporter;
import app.res.common.DrawableResIds;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import app.calendar.NumberFormatUtil;
import rtc.api.command.ChatMessage;
import rtc.api.command.IShowMessage;
import rtc.meeting.RoomManager;

/**
 * 两项的问卷
 */
public class TwoOptionVoteHolder extends ChatBaseViewHolder {

    /**
     * The two bar segments whose widths setProgressWeights sets in proportion to the two vote
     * counts.
     */
    public View posProgress;
    public View negProgress;
    public ImageView posButton;
    public ImageView negButton;
    public TextView option1Text;
    public TextView option2Text;
    public TextView option1Result;
    public TextView option2Result;
    public TextView titleView;
    public TextView voteButton;
    /**
     * Shown only once the user has voted; greyed and disabled while the message's isWaitingQuery
     * flag is set.
     */
    public ImageView refreshView;
    /**
     * Visible only while a choice is pending; tapping it clears the choice.
     */
    public View cancelView;
    public TextView hintView;
    public View dividerView;

    /**
     * Looks up every child view once and keeps it in a field; the listener goes into the inherited
     * field that VoteClickListener later uses for submit and refresh requests.
     */
    public TwoOptionVoteHolder(ViewGroup itemView, Context context, ChatItemListener listener) {
        super(itemView, context);
        this.listener = listener;
        hintView = itemView.findViewById(ViewIds.rtc_chat_vote_hint);
        titleView = itemView.findViewById(ViewIds.rtc_chat_vote_title);
        posButton = itemView.findViewById(ViewIds.rtc_chat_vote_pos);
        negButton = itemView.findViewById(ViewIds.rtc_chat_vote_neg);
        posProgress = itemView.findViewById(ViewIds.rtc_chat_vote_progress_pos);
        negProgress = itemView.findViewById(ViewIds.rtc_chat_vote_progress_neg);
        option1Text = itemView.findViewById(ViewIds.rtc_chat_vote_2_option_1);
        option2Text = itemView.findViewById(ViewIds.rtc_chat_vote_2_option_2);
        option1Result = itemView.findViewById(ViewIds.rtc_chat_vote_2_result_1);
        option2Result = itemView.findViewById(ViewIds.rtc_chat_vote_2_result_2);
        voteButton = itemView.findViewById(ViewIds.rtc_chat_vote);
        refreshView = itemView.findViewById(ViewIds.rtc_chat_vote_refresh);
        cancelView = itemView.findViewById(ViewIds.rtc_chat_vote_cancel);
        dividerView = itemView.findViewById(ViewIds.rtc_chat_divider);
    }

    /**
     * When the base bind rejects the model, nothing vote-specific is drawn and false is passed on.
     */
    @Override
    public boolean bind(IShowMessage model) {
        if (!super.bind(model)) {
            return false;
        }

        renderVote(model);
        return true;
    }

    /**
     * Every view state is set on each call, in both branches, because a holder can be rebound to a
     * different message and must not keep state from an earlier one.
     */
    public final void renderVote(IShowMessage chatMsg) {

        timeView.setVisibility(View.GONE);
        boolean isVote = chatMsg.getChatMsg().isVote;
        List<Integer> chooseList = chatMsg.getChatMsg().chooseList;
        List<ChatMessage.VoteOption> optionList = chatMsg.getChatMsg().optionList;

        // With fewer than two options, the method returns before touching any view, so the row
        // keeps whatever an earlier bind set.
        if (optionList.size() < 2) return;

        itemView.setTag(chatMsg);
        hintView.setText(nameView.getText() + " " + context.getString(app.res.common.ResourceIds.rtc_chat_vote_hint));

        titleView.setText(context.getString(ResourceIds.rtc_vote) + "：" + chatMsg.getChatMsg().voteTitle);
        option1Text.setText(optionList.get(0).label);
        option2Text.setText(optionList.get(1).label);

        // A fresh listener is made per render so it captures this message's vote id, options and
        // choose list.
        VoteClickListener clickListener = new VoteClickListener(chatMsg);
        if (isVote) {
            float percent, sum;
            int posCount = optionList.get(0).voteCount;
            int negCount = optionList.get(1).voteCount;

            // Example: 3 votes for the first option and 1 for the second give sum 4, percent 75,
            // and 25 for the second label.
            sum = posCount + negCount;
            percent = posCount / sum * 100;
            setProgressWeights(posCount, negCount);

            option1Result.setText(posCount + " " + context.getString(app.res.common.ResourceIds.rtc_poll) + " " + NumberFormatUtil.formatFloat(percent, 1) + "%");
            option2Result.setText(negCount + " " + context.getString(app.res.common.ResourceIds.rtc_poll) + " " + NumberFormatUtil.formatFloat(100 - percent, 1) + "%");
            option1Result.setVisibility(View.VISIBLE);
            option2Result.setVisibility(View.VISIBLE);

            // These buttons may still carry a listener from an earlier choosing-state bind, so
            // clicks are turned off explicitly.
            posButton.setClickable(false);
            negButton.setClickable(false);
            negButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_neg_real));
            posButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_pos_real));
            // Only one selected image is shown; the first option is checked first.
            if (optionList.get(0).voted) {
                posButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_pos_selected));
            } else if (optionList.get(1).voted) {
                negButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_neg_selected));
            }

            voteButton.setClickable(false);
            voteButton.setTextColor(Color.parseColor("#999999"));
            voteButton.setText(context.getString(app.res.common.ResourceIds.rtc_voted));
            voteButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            // setOnClickListener makes a view clickable, so setClickable(false) must come after it
            // or the disabled state would be lost.
            refreshView.setOnClickListener(clickListener);
            refreshView.setClickable(false);
            refreshView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#c7c7c7")));
            // The flag is set by a refresh tap and kept on the message, so a rebind during a
            // pending query still shows refresh disabled.
            if (!chatMsg.getChatMsg().isWaitingQuery) {
                refreshView.setClickable(true);
                refreshView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#666666")));
            }
        } else {
            // Equal weights split the bar evenly while no results are shown.
            setProgressWeights(1, 1);

            option1Result.setVisibility(View.INVISIBLE);
            option2Result.setVisibility(View.INVISIBLE);
            refreshView.setVisibility(View.INVISIBLE);

            posButton.setOnClickListener(clickListener);
            negButton.setOnClickListener(clickListener);
            voteButton.setVisibility(View.VISIBLE);
            voteButton.setOnClickListener(clickListener);
            voteButton.setText(context.getString(ResourceIds.rtc_vote_new));
            dividerView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(clickListener);

            // Only the first chosen id is looked at; the choice is single, and it is matched
            // against each option's id to pick which button is drawn selected.
            if (chooseList.size() > 0) {
                if (chooseList.get(0) == optionList.get(0).optionId) {
                    voteButton.setClickable(true);
                    voteButton.setTextColor(Color.parseColor("#3066AA"));
                    voteButton.setText(context.getString(app.res.common.ResourceIds.rtc_ok));
                    cancelView.setVisibility(View.VISIBLE);
                    negButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_neg_real));
                    posButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_pos_selected));
                } else if (chooseList.get(0) == optionList.get(1).optionId) {
                    voteButton.setClickable(true);
                    voteButton.setTextColor(Color.parseColor("#3066AA"));
                    voteButton.setText(context.getString(app.res.common.ResourceIds.rtc_ok));
                    cancelView.setVisibility(View.VISIBLE);
                    negButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_neg_selected));
                    posButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_pos_real));
                }
            } else {//无选中
                voteButton.setClickable(false);
                voteButton.setTextColor(Color.parseColor("#999999"));
                voteButton.setText(context.getString(app.res.common.ResourceIds.rtc_vote_new));
                negButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_neg_real));
                posButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_pos_real));
                cancelView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both segments get width 0 and a layout weight, so the parent LinearLayout divides the space
     * by weight: counts 3 and 1 give three quarters to the first segment.
     */
    public final void setProgressWeights(int posCount, int negCount) {
        LinearLayout.LayoutParams posParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, posCount);
        LinearLayout.LayoutParams negParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, negCount);
        posProgress.setLayoutParams(posParams);
        negProgress.setLayoutParams(negParams);
    }

    /**
     * Handles clicks on the two option buttons, submit, refresh and cancel of one bound message,
     * telling them apart by comparing the clicked view with the holder's fields.
     */
    public class VoteClickListener implements View.OnClickListener {

        /** The row this listener serves, for the callbacks that act on it. */
        public final TwoOptionVoteHolder viewHolder = TwoOptionVoteHolder.this;
        public int voteId;
        /**
         * Set just before a submit request; while it is true, further submit taps only show a
         * toast.
         */
        public boolean submitting = false;
        public IShowMessage message;
        /**
         * This is the message's own chooseList, not a copy, so edits here are what renderVote
         * reads on the next bind.
         */
        public List<Integer> chosenIds;
        public List<ChatMessage.VoteOption> options;

        public VoteClickListener(IShowMessage chatMsg) {
            this.message = chatMsg;

            this.voteId = message.getChatMsg().voteId;
            this.options = message.getChatMsg().optionList;
            this.chosenIds = message.getChatMsg().chooseList;
        }

        @Override
        public void onClick(View v) {

            // Choosing an option replaces the whole list with that option's id, keeping at most
            // one choice, and enables submit.
            if (v == posButton) {//选中
                voteButton.setClickable(true);
                negButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_neg_real));
                posButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_pos_selected));
                chosenIds.clear();
                chosenIds.add(options.get(0).optionId);
                voteButton.setTextColor(Color.parseColor("#3066AA"));
                voteButton.setText(context.getString(app.res.common.ResourceIds.rtc_ok));
                cancelView.setVisibility(View.VISIBLE);
            } else if (v == negButton) {
                voteButton.setClickable(true);
                negButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_neg_selected));
                posButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_pos_real));
                chosenIds.clear();
                chosenIds.add(options.get(1).optionId);
                voteButton.setTextColor(Color.parseColor("#3066AA"));
                voteButton.setText(context.getString(app.res.common.ResourceIds.rtc_ok));
                cancelView.setVisibility(View.VISIBLE);
            } else if (v == voteButton) {//提交

                if (submitting) {
                    PUIToast.showShortToast(ResourceIds.rtc_voting);
                    return;
                }
                // The action is reported before the room and choice checks, so a tap is logged
                // even when nothing is sent.
                HashMap<String, String> data = new HashMap<>();
                data.put("MeetingTpye", "会议室");
                data.put("Page", "聊天页");
                ActionReporter.saveAction("922603190073", data);
                // With no room info or no choice, the method returns without setting submitting,
                // so a later tap can still submit.
                if (RoomManager.getInstance().getRoomInfo() == null) return;
                if (chosenIds.size() <= 0) return;

                submitting = true;
                listener.batchOperate(voteId, chosenIds, new QueryResultCallback(this));
            } else if (v == refreshView) {//刷新
                IShowMessage m = this.message;
                listener.recall(m, new QueryCallback(TwoOptionVoteHolder.this, m));
                refreshView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#c7c7c7")));
                message.getChatMsg().isWaitingQuery = true;
                refreshView.setClickable(false);
                itemView.postDelayed(new ClearWaitingInnerRunnable(this), 5000);

                HashMap<String, String> data = new HashMap<>();
                data.put("MeetingTpye", "会议室");
                data.put("Page", "聊天页");
                ActionReporter.saveAction("922603190074", data);
            } else if (v == cancelView) {
                chosenIds.clear();
                cancelView.setVisibility(View.GONE);
                voteButton.setText(context.getString(ResourceIds.rtc_vote_new));
                voteButton.setTextColor(Color.parseColor("#999999"));
                voteButton.setClickable(false);
                negButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_neg_real));
                posButton.setImageDrawable(context.getResources().getDrawable(DrawableResIds.rtc_vote_pos_real));
            }
        }
    }
}
