/*
 * Keeps the sheet's meeting number input consistent after each edit. It enables the OK button at
 * nine or more non-space characters and reformats the text when its spaces sit out of place.
 */
package meeting.join.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.log.LogFacade;
import app.text.TextFormatUtils;

public class MeetingNumberTextWatcher implements TextWatcher {
    public final MeetingNumberInputSheet sheet;
    public MeetingNumberTextWatcher(MeetingNumberInputSheet sheet) {
        super();
        this.sheet = sheet;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
       
    }


    @Override
    public void afterTextChanged(Editable s) {
        String realString = s.toString().replaceAll(" ", "");
        if (realString.length() >= 9) {
            sheet.okButton.setEnabled(true);
        } else {
            sheet.okButton.setEnabled(false);
        }

        String origin = s.toString();
        String trimmed = origin.replace(" ", "").trim();
        // Re-format when the separators are not at the expected positions
        if (trimmed.length() > 3 && origin.charAt(3) != ' '
                || trimmed.length() > 9 && origin.charAt(8) != ' '
                || trimmed.length() > 6 && trimmed.length() < 10 && origin.charAt(7) != ' ') {
            // A space is expected at index 3 past three digits, at index 7 for seven to nine
            // digits, and at index 8 past nine. For example, a seventh digit gives "123 4567";
            // index 7 holds '7', so "1234567" is reformatted.
            LogFacade.d("Meeting/MeetingNumberInputSheet", "afterTextChanged do format: " + s);
            sheet.meetingIdInput.setText(TextFormatUtils.formatMeetingNumber(realString));
            EditText input = sheet.meetingIdInput;
            // The caret goes to the end, so an edit in the middle moves the caret away from it.
            input.setSelection(input.getText().length());
        }

    }
}
