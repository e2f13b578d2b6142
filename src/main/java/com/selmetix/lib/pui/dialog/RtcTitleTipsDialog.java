package com.selmetix.lib.pui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selmetix.lib.pui.R;

/**
 * A tips dialog with a title: the title in bold over the message, then the buttons of
 * RtcTipsDialog (one or two, each closing the dialog after its listener).
 */
public class RtcTitleTipsDialog extends RtcTipsDialog {

    public RtcTitleTipsDialog(Context context, String title, String message, String positiveButton) {
        super(context, titled(title, message), positiveButton, null);
    }

    public RtcTitleTipsDialog(Context context, String title, String message, String positiveButton, String negativeButton) {
        super(context, titled(title, message), positiveButton, negativeButton);
    }

    private static CharSequence titled(String title, String message) {
        SpannableStringBuilder text = new SpannableStringBuilder(title == null ? "" : title);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (message != null && !message.isEmpty()) {
            text.append("\n\n").append(message);
        }
        return text;
    }

    /** The positive button's text colour, a colour resource. */
    public void setPositiveColor(int colorRes) {
        ((TextView) findViewById(R.id.rtc_tips_pos)).setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
