/*
 * Copies the text currently shown in the activity's test_result view to the clipboard when
 * clicked, then shows a short copied toast; if the view or its text is missing, null is passed to
 * copyText instead.
 */
package app.meeting.signal;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ClipboardUtils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.monitor.W3CPrivateMeetingTestActivity;

import app.meeting.R;

import kotlin.jvm.internal.Intrinsics;

public final class CopyResultClickListener implements View.OnClickListener {

    public final W3CPrivateMeetingTestActivity activity;

    public CopyResultClickListener(W3CPrivateMeetingTestActivity w3CPrivateMeetingTestActivity) {
        this.activity = w3CPrivateMeetingTestActivity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        TextView textView = ((TextView)activity.findViewById(R.id.test_result));
        // Stays null when the result view is absent from the layout or has no text, and that null
        // is what gets copied.
        String nullableText = null;
        if (textView != null) {
            CharSequence textView2 = textView.getText();
            if (textView2 != null) {
                nullableText = textView2.toString();
            }
        }
        // copyText reports no outcome, so the toast always follows it.
        ClipboardUtils.copyText(nullableText);
        PUIToast.showShortToast(R.string.rtc_copied);
    }

}
