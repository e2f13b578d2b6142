/*
 * Swaps the input hint as focus changes. Gaining focus hides moreView and clears the hint. Losing
 * focus restores the hint from resources, but only when the input box is empty.
 */
package app.chatroom.ui;

import android.view.View;

import app.meeting.listener2.StringRes2;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final MeetingChatPanel owner;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        MeetingChatPanel owner = this.owner;
        if (hasFocus) {
             owner.moreView.setVisibility(View.GONE);
             owner.inputEdit.setHint("");
        } else {
            if (owner.inputEdit.getText().toString().isEmpty()) {
                owner.inputEdit.setHint(owner.activity.getResources().getString(StringRes2.rit_chat_hint));
            }
        }
    }

    public InputFocusListener(MeetingChatPanel owner) {
        this.owner = owner;
    }
}
