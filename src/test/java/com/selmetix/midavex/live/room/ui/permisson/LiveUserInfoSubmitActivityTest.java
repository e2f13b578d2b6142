/*
 * Checks that LiveUserInfoSubmitActivity, given a "live_id" extra of 57, loads the user-info
 * collection URL for that live into the web view of its content fragment, and that it finishes at
 * once without the extra.
 */
package com.selmetix.midavex.live.room.ui.permisson;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.nav.IdRes2;
import app.web.callback.WebChromeListener;

/** The user-info page of a live: the H5 collection page opens for the live; without a live the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class LiveUserInfoSubmitActivityTest {

    @Test
    public void opensTheUserInfoPageOfTheLiveAndClosesWithoutOne() {
        LiveUserInfoSubmitActivity activity = Robolectric.buildActivity(LiveUserInfoSubmitActivity.class,
                new Intent().putExtra("live_id", 57)).setup().get();
        // Idled so the web fragment's posted page load has run before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(((WebChromeListener) activity.getSupportFragmentManager()
                .findFragmentById(IdRes2.content)).getWebView()).getLastLoadedUrl();
        // Only the path and query are matched, so any host passes; the URL is the failure message,
        // and appid and site are expected empty here.
        assertTrue(url, url.contains("/app/index.html#/userInfoCollection?liveId=57&deviceType=4&appid=&site="));

        // With no live id the activity is expected to be finishing right after setup.
        assertTrue(Robolectric.buildActivity(LiveUserInfoSubmitActivity.class, new Intent()).setup().get().isFinishing());
    }
}
