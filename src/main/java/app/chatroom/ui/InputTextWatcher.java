package app.chatroom.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class InputTextWatcher implements TextWatcher {
    public final MeetingChatPanel owner;

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public InputTextWatcher(MeetingChatPanel meetingChatPanel) {
        this.owner = meetingChatPanel;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Exactly one of send and more is visible: send for non-empty text, more for empty text.
        if (editable.toString().isEmpty()) {
            this.owner.sendButton.setVisibility(8);
            this.owner.moreButton.setVisibility(0);
        } else {
            this.owner.sendButton.setVisibility(0);
            this.owner.moreButton.setVisibility(8);
        }
        // typing the keyword triggers the hidden entry
        if (editable.toString().equals("#dakai")) {
            this.owner.weldaTecButton.performClick();
        }
    }
}
