/*
 * Keeps the chat input's buttons in step with its text after every edit: an empty field shows the
 * more button and hides send, and any text shows send and hides more. Only afterTextChanged has
 * behaviour.
 */
package app.chatroom.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class InputTextWatcher implements TextWatcher {
    public final MeetingChatPanel owner;

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public InputTextWatcher(MeetingChatPanel meetingChatPanel) {
        this.owner = meetingChatPanel;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        if (editable.toString().isEmpty()) {
            this.owner.sendButton.setVisibility(View.GONE);
            this.owner.moreButton.setVisibility(View.VISIBLE);
        } else {
            this.owner.sendButton.setVisibility(View.VISIBLE);
            this.owner.moreButton.setVisibility(View.GONE);
        }
        // typing the keyword triggers the hidden entry
        if (editable.toString().equals("#dakai")) {
            // Only an exact match counts: "#dakai" followed by a space or any other text does not
            // click weldaTecButton.
            this.owner.weldaTecButton.performClick();
        }
    }
}
