/*
 * Resets a multi-option vote row to its no-selection state when the cancel control is tapped. It
 * empties the choice list handed over by VoteMessageHolder, hides cancel, restores the submit
 * prompt in its dimmed colour and unchecks every option row.
 */
package app.chat.message;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import app.res.common.ResourceIds;

//清空选中的监听器
public final class ClearChoiceListener implements View.OnClickListener {

    public final VoteMessageHolder owner;

    public final List chooseList;

    public ClearChoiceListener(VoteMessageHolder owner, List chooseList) {
        this.owner = owner;

        this.chooseList = chooseList;
    }

    @Override
    public final void onClick(View view) {
        {

            // The list is cleared in place because the holder's VoteSubmitListener holds this same
            // list, so a later submit sees it empty and sends nothing.
            chooseList.clear();
            owner.cancelView.setVisibility(View.GONE);
            owner.voteButton.setText(owner.context.getString(ResourceIds.rtc_vote_more_new));
            owner.voteButton.setTextColor(Color.parseColor("#999999"));

            for (int k = 0; k < owner.optionContainer.getChildCount(); k++) {
                owner.setOptionChecked((LinearLayout) owner.optionContainer.getChildAt(k), false);
            }
        }
    }
}
