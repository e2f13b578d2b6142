/*
 * Checks the network speed test screen from start to finish against BackendStandIn. Once the
 * activity is built, it waits for the user's sign to arrive from the server. Then it presses start
 * and waits for the copy button to appear, which marks a finished test. It reads the result text
 * and expects the start button to be enabled again.
 */
package com.selmetix.midavex.meeting.monitor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.conference.meeting.R;
import stubs.backend.BackendStandIn;

/** The network speed test: the user's sign from the server, then the media engine's test result shown. */
@RunWith(RobolectricTestRunner.class)
public class W3CPrivateMeetingTestActivityTest {

    /**
     * Polls up to 500 times at 10 ms, about 5 s in all, idling the main looper each round so that
     * posted callbacks run; on timeout it returns quietly and the assertion that follows reports
     * the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTestRunsWithTheServersSignAndShowsItsResult() throws Exception {
        BackendStandIn.start();
        W3CPrivateMeetingTestActivity activity = Robolectric.buildActivity(W3CPrivateMeetingTestActivity.class).setup().get();
        waitFor(() -> activity.userSign != null);
        assertNotNull(activity.userSign);

        activity.findViewById(R.id.start).performClick();
        // The testing flag is already set when the click returns, so no wait is needed before this
        // check.
        assertTrue(activity.testing);
        waitFor(() -> activity.findViewById(R.id.copy).getVisibility() == View.VISIBLE);
        String result = ((TextView) activity.findViewById(R.id.test_result)).getText().toString();
        // The result must open with a failed run carrying this error text; anything after it is
        // not checked.
        assertTrue(result, result.startsWith("success: false\nerrMsg: no network measurement\n"));
        assertTrue(activity.findViewById(R.id.start).isEnabled());
    }
}
