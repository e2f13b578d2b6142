/*
 * Limits an EditText to a weighted length in which a character of one UTF-8 byte counts as 1 and a
 * longer one as 2. onTextChanged weighs the whole text. When the total exceeds maxLength, it
 * rebuilds the text from the start up to the last character that still fits, sets it back and
 * restores the cursor, clamped to the new end.
 */
package app.login.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import java.nio.charset.StandardCharsets;

public class MaxLengthTextWatcher implements TextWatcher {
    public final int maxLength;
    /**
     * Always true, so multi-byte characters are always weighted 2.
     */
    public final boolean countDoubleByteAsTwo = true;
    public final EditText editText;

    public MaxLengthTextWatcher(int maxLength, EditText editText) {

        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    @CallSuper
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        Editable editable = editText.getText();
        String newStr = editable + "";

        // characters longer than one byte in UTF-8 count as two
        boolean usingDoubleByteCharset = countDoubleByteAsTwo;

        int count1 = 0;
        int length = newStr.length();
        for (int i = 0; i < length; i++) {
            String tmpStr = newStr.substring(i, i + 1);
            byte[] bytes = tmpStr.getBytes(StandardCharsets.UTF_8);

            if (bytes.length == 1) {
                count1++;
            } else if (bytes.length > 1) {
                count1 += usingDoubleByteCharset ? 2 : 1;
            }
        }
        if (count1 > maxLength) {
            newStr = editable.toString();

            int cursorPos = Selection.getSelectionEnd(editable);

            int logCount = 0;

            int len = newStr.length();
            StringBuilder sb = new StringBuilder();
            for (int i1 = 0; i1 < len; i1++) {
                String each = newStr.substring(i1, i1 + 1);

                byte[] bytes2 = each.getBytes(StandardCharsets.UTF_8);

                if (bytes2.length == 1) {
                    logCount++;
                } else if (bytes2.length > 1) {
                    logCount += usingDoubleByteCharset ? 2 : 1;
                }

                // For example, with maxLength 4 and "ab" plus a three-byte character plus "c", the
                // weights run 1, 2, 4, 5, so the loop stops at "c" and keeps the first three
                // characters.
                if (logCount > maxLength) {
                    break;
                }

                sb.append(each);
            }
            String finalStr = sb.toString();
            // setText fires this watcher again, but the shortened text is within the limit, so the
            // nested call changes nothing.
            editText.setText(finalStr);
            Editable newEditable = editText.getText();
            int newCursorPos = newEditable.length();
            // The old cursor may lie past the end of the shortened text, and
            // Selection.setSelection needs an offset within it.
            if (cursorPos > newCursorPos) {
                cursorPos = newCursorPos;
            }
            Selection.setSelection(newEditable, cursorPos);
            return;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
