/*
 * Click handler that starts a TRTC network speed test for the test activity. It ignores clicks
 * while the activity's testing flag is set and toasts an error when no UserSign is loaded.
 * Otherwise it sets testing, disables the start button, shows the progress bar, hides the copy
 * button and clears the old result, then builds the test parameters from the UserSign.
 */
package app.meeting.signal;

import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.api.data.UserSign;
import com.selmetix.midavex.meeting.monitor.W3CPrivateMeetingTestActivity;

import app.log.LogFacade;
import app.meeting.R;

import kotlin.jvm.internal.Intrinsics;

import midavex.api.RoomUtils;
/**
 * Starts one speed test and arms a 60 s timeout on handler message 1.
 */
public final class SpeedTestClickListener implements View.OnClickListener {
    public final W3CPrivateMeetingTestActivity activity;

    public SpeedTestClickListener(W3CPrivateMeetingTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final W3CPrivateMeetingTestActivity presenter = this.activity;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // While testing is true, clicks are ignored, which keeps a second test from starting over
        // a running one.
        if (!presenter.testing) {
            if (presenter.userSign == null) {
                PUIToast.showShortToast(R.string.lib_meeting_trtc_speed_test_userinfo_error);
            } else {
                presenter.testing = true;
                TextView textView = ((TextView)presenter.findViewById(R.id.start));
                if (textView != null)
                    textView.setEnabled(false);
                ProgressBar progressBar = (ProgressBar)presenter.findViewById(R.id.test_loading);
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
                TextView textView2 = ((TextView)presenter.findViewById(R.id.copy));
                if (textView2 != null)
                    textView2.setVisibility(View.GONE);
                TextView resultTextView = ((TextView)presenter.findViewById(R.id.test_result));
                if (resultTextView != null)
                    resultTextView.setText("");
                UserSign userSign = presenter.userSign;
                // userSign is read from the field again; the parameters carry its SDKAppId and
                // userSig, plus fixed expected up and down bandwidths of 3000 and scene 2.
                if (userSign != null) {
                    int sdkAppId = userSign.SDKAppId;
                    // The user ID sent with the test is the int from RoomUtils.getStatusCode(),
                    // converted to a string below.
                    int userId = RoomUtils.getStatusCode();
                    String userSig = userSign.userSig;
                    Intrinsics.checkNotNullExpressionValue(userSig, "it.userSig");

                    TRTCCloudDef.TRTCSpeedTestParams params = new TRTCCloudDef.TRTCSpeedTestParams();
                    params.sdkAppId = sdkAppId;
                    params.userId = String.valueOf(userId);
                    params.userSig = userSig;
                    params.expectedDownBandwidth = 3000;
                    params.expectedUpBandwidth = 3000;
                    params.scene = 2;
                    LogFacade.debugWithTag("W3CMeeting/W3CPrivateMeetingTestActivity", Intrinsics.stringPlus("speedTest: ", params));
                    // Dropping any pending message 1 first means repeated starts leave only one
                    // timeout queued, counted from this click.
                    presenter.handler.removeMessages(1);
                    TRTCCloud cloud = presenter.trtcCloud;
                    // With no TRTCCloud the test never starts, yet the timeout below is still
                    // armed, so message 1 arrives after 60000 ms regardless.
                    if (cloud != null) {
                        cloud.startSpeedTest(params);
                    }
                    // 测速超时
                    Message message = presenter.handler.obtainMessage(1);
                    presenter.handler.sendMessageDelayed(message, 60000L);
                }
            }
        }
    }
}
