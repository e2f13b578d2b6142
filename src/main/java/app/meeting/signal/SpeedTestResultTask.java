/*
 * Runnable that ends a speed test on the activity: it toasts that the test finished, hides the
 * progress bar and re-enables the start button in every case. Only when a result is present does
 * it write a labelled, newline-separated report of the result fields into test_result and show the
 * copy button, so the copy action then has text to take.
 */
package app.meeting.signal;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.monitor.W3CPrivateMeetingTestActivity;

import app.meeting.R;

import java.util.Arrays;

import app.util.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedTestResultTask implements Runnable {

    public final W3CPrivateMeetingTestActivity activity;
    public final TRTCCloudDef.TRTCSpeedTestResult result;

    public SpeedTestResultTask(W3CPrivateMeetingTestActivity w3CPrivateMeetingTestActivity, TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult) {
        this.activity = w3CPrivateMeetingTestActivity;
        this.result = trtcSpeedTestResult;
    }

    @Override
    public final void run() {
        AppCompatActivity activity = this.activity;
        TRTCCloudDef.TRTCSpeedTestResult result = this.result;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        PUIToast.showShortToast("Speed test finish");
        ProgressBar progressBar = (ProgressBar)activity.findViewById(R.id.test_loading);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        TextView textView = (TextView)activity.findViewById(R.id.start);
        if (textView != null)
            textView.setEnabled(true);
        // With a null result the UI is only reset; the result view and the copy button, which the
        // start click cleared and hid, are left as they were.
        if (result != null) {
            TextView resultTextView = ((TextView)activity.findViewById(R.id.test_result));
            if (resultTextView != null) {
                StringBuilder sb = AppUtils2.newBuilderWith("success: ");
                sb.append(result.success);
                sb.append("\n");
                sb.append("errMsg: ");
                // Each AppUtils2 call is passed a field value followed by the newline and the next
                // field's label, so the labels chain in order: errMsg, ip, quality, then
                // upLostRate.
                AppUtils2.appendThreeStringsTo(sb, result.errMsg, "\n", "ip: ");
                AppUtils2.appendThreeStringsTo(sb, result.ip, "\n", "quality: ");
                AppUtils2.appendIntTwoStrings(sb, result.quality, "\n", "upLostRate: ");
                // Loss rates are formatted to four decimals in the default locale, for example
                // 0.05 becomes 0.0500; the single-element array is the varargs argument to format.
                String formattedString = String.format("%.4f", Arrays.copyOf(new Object[]{result.upLostRate}, 1));
                Intrinsics.checkNotNullExpressionValue(formattedString, "java.lang.String.format(format, *args)");
                sb.append(formattedString);
                sb.append("\n");
                sb.append("downLostRate: ");
                formattedString = String.format("%.4f", Arrays.copyOf(new Object[]{result.downLostRate}, 1));
                Intrinsics.checkNotNullExpressionValue(formattedString, "java.lang.String.format(format, *args)");
                sb.append(formattedString);
                sb.append("\n");
                sb.append("rtt: ");
                // The remaining int fields follow the same value, newline, next-label chain,
                // ending with downJitter appended directly and a final newline.
                AppUtils2.appendIntTwoStrings(sb, result.rtt, "\n", "availableUpBandwidth: ");
                AppUtils2.appendIntTwoStrings(sb, result.availableUpBandwidth, "\n", "availableDownBandwidth: ");
                AppUtils2.appendIntTwoStrings(sb, result.availableDownBandwidth, "\n", "upJitter: ");
                AppUtils2.appendIntTwoStrings(sb, result.upJitter, "\n", "downJitter ");
                sb.append(result.downJitter);
                sb.append("\n");
                String stringBuilder = sb.toString();
                Intrinsics.checkNotNullExpressionValue(stringBuilder, "builder.toString()");
                resultTextView.setText(stringBuilder);
            }
            TextView copyTextView = ((TextView)activity.findViewById(R.id.copy));
            if (copyTextView != null)
                copyTextView.setVisibility(View.VISIBLE);
        }
    }
}
