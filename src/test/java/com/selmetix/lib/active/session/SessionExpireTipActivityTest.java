/*
 * Makes the userPermission/query endpoint fail with code 410401, lets home fetch through it, and
 * checks that the session-expired tip opens carrying that code. The tip, built from the recorded
 * intent, shows the code in its text, ignores back, and its logout button starts login and
 * finishes the tip. A tip without the extra shows the plain message. The original endpoint is put
 * back in finally.
 */
package com.selmetix.lib.active.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selmetix.lib.active.R;
import com.selmetix.midavex.home.MidavexHomeActivity;
import com.selmetix.midavex.login.W3CLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.HomeIdleHandler;
import stubs.backend.BackendStandIn;

/** A session code in a server's answer opens the session-expired tip over home; its confirm goes to login. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpireTipActivityTest {

    /**
     * Polls up to 300 times at 20 ms, draining every recorded start from home on each poll, and
     * returns the first one that targets the tip. Other starts are skipped, and null means none
     * came within about 6 s.
     */
    private static Intent awaitTip(MidavexHomeActivity home) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (SessionExpireTipActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
        }
        return null;
    }

    @Test
    public void aSessionCodeOpensTheTipWithTheCodeWhoseConfirmGoesToLogin() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Kept so the finally block can put the original handler back once the test ends.
        BackendStandIn.Endpoint switches = backend.endpointAt("userPermission/query");
        // the server ends the session: its answer to home's settings fetch carries the code 410401
        backend.endpoint("userPermission/query", request -> {
            throw new BackendStandIn.Failure(410401, "session ended");
        });
        try {
            MidavexHomeActivity home = Robolectric.buildActivity(MidavexHomeActivity.class).setup().get();
            // Runs home's idle handler directly, so its work starts without waiting for the looper
            // to go idle.
            new HomeIdleHandler(home).queueIdle();
            Intent opened = awaitTip(home);
            assertEquals(410401, opened.getIntExtra("error_code", 0));

            SessionExpireTipActivity tip = Robolectric.buildActivity(SessionExpireTipActivity.class, opened).setup().get();
            assertEquals(tip.getString(R.string.lib_w3c_network_gateway_error_session__app_with_code, 410401),
                    ((TextView) tip.findViewById(R.id.tip)).getText().toString());
            // Back must not close the tip; only the logout button leaves it.
            tip.onBackPressed();
            assertFalse(tip.isFinishing());
            tip.findViewById(R.id.logout).performClick();
            assertEquals(W3CLoginActivity.class.getName(), shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
            assertTrue(tip.isFinishing());

            // without a code the tip gives the plain message
            SessionExpireTipActivity plain = Robolectric.buildActivity(SessionExpireTipActivity.class).setup().get();
            assertEquals(plain.getString(R.string.lib_w3c_network_gateway_error_session_app),
                    ((TextView) plain.findViewById(R.id.tip)).getText().toString());
            home.finish();
        } finally {
            backend.endpoint("userPermission/query", switches);
        }
    }
}
