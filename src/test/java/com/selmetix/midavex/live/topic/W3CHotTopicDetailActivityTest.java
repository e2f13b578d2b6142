/*
 * Opens the hot-topic page as native page 47 with topicId 12 and checks that the web fragment
 * loads a URL carrying that id in its topic route. It then taps the title bar's right image and
 * checks that a SimpleShareSheet joins the fragments.
 */
package com.selmetix.midavex.live.topic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.nav.IdRes2;
import app.jsbridge.NativePage;
import app.web.callback.WebChromeListener;

/** A hot topic's page, opened by a web page's openNativePage call (page 47), opens the topic's H5 page, and its share icon offers the topic's link. */
@RunWith(RobolectricTestRunner.class)
public class W3CHotTopicDetailActivityTest {

    @Test
    public void opensTheTopicPageAndSharesIt() {
        W3CHotTopicDetailActivity activity = NativePage.open(W3CHotTopicDetailActivity.class, "{\"page\":47,\"topicId\":12}");
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(((WebChromeListener) activity.getSupportFragmentManager()
                .findFragmentById(IdRes2.content)).getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("#/topic?topicId=12"));

        ((com.selmetix.lib.pui.TitleBar) activity.findViewById(IdRes2.titleBar)).getRightImg().performClick();
        // Runs the main looper so the share sheet's fragment transaction is committed before the
        // fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.selmetix.lib.active.share.SimpleShareSheet));
    }
}
