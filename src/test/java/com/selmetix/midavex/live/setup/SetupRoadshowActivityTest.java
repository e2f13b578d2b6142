package com.selmetix.midavex.live.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.live.nav.IdRes2;
import app.web.callback.WebChromeListener;

/** Setting up a live: the "liveCreate" H5 page opens from the app's pages, and leaving it asks the page first, then exits live creation. */
@RunWith(RobolectricTestRunner.class)
public class SetupRoadshowActivityTest {

    @Test
    public void opensTheCreatePageAndLeavesThroughThePage() {
        // the "create a live" entry of the app's pages (openNativePage 23)
        SetupRoadshowActivity activity = app.jsbridge.NativePage.open(SetupRoadshowActivity.class, "{\"page\":23}");
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ((WebChromeListener) activity.getSupportFragmentManager().findFragmentById(IdRes2.content)).getWebView();
        ShadowWebView page = shadowOf(web);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("#/H5/liveCreate"));

        activity.onBackPressed();
        assertEquals("javascript:onSystemBack()", page.getLastEvaluatedJavascript());
        // the page answers that it did not handle the back itself
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertEquals("javascript:onSystemExitLiveCreate()", page.getLastEvaluatedJavascript());
    }
}
