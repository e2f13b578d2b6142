/*
 * Routes an ALICEMEETING link through the app's URI router from a plain activity, builds the
 * meeting page from the intent that was recorded, and checks that its web view loaded the link.
 * Pressing the page's back icon then closes it.
 */
package com.selmetix.lib.active.alice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.UriRouter;
import app.res.common.ViewIds;
import app.site.config.SiteConfig;
import app.web.callback.WebChromeListener;

/** An ALICEMEETING link opens the Alice meeting page, which loads the whole link; its back icon closes it. */
@RunWith(RobolectricTestRunner.class)
public class W3CAliceMeetingActivityTest {

    @Test
    public void anAliceMeetingLinkLoadsItsPage() {
        // The link is built on the configured environment base URL, and the meetingId parameter
        // stays in it, so the loaded URL can be compared with the whole link.
        String link = SiteConfig.getEnvBaseUrl() + "/app?type=ALICEMEETING&meetingId=9";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // jump answers true when the router takes the link; the start it makes from the plain
        // activity is only recorded.
        assertTrue(UriRouter.INSTANCE.jump(link, from));
        // Building the page with the recorded intent hands it the same extras the router put
        // there.
        W3CAliceMeetingActivity page = Robolectric.buildActivity(W3CAliceMeetingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Idling lets the fragment attach and its web view start loading before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(((WebChromeListener) page.getSupportFragmentManager().findFragmentById(ViewIds.content))
                .getWebView()).getLastLoadedUrl();
        // startsWith allows more after the link in the loaded URL; passing url as the message
        // shows it on failure.
        assertTrue(url, url.startsWith(link));

        page.findViewById(com.selmetix.lib.active.R.id.alice_meeting_back).performClick();
        assertTrue(page.isFinishing());
    }
}
