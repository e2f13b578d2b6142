/*
 * Opens two H5 board activities as a page's openNativePage call would, with page 46 and page 16.
 * Each must load its hash route and show a share sheet when its title bar's right image is tapped.
 * The two tests share loadedUrl and sharing and differ only in class, route and title bar id.
 */
package com.selmetix.midavex.live.industry;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jsbridge.NativePage;
import app.live.nav.IdRes2;
import app.web.callback.WebChromeListener;
import com.selmetix.lib.active.share.SimpleShareSheet;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.focus.FocusLiveActivity;

/** The H5 board pages that a web page's openNativePage call opens (pages 46 and 16) load their H5 route and share it. */
@RunWith(RobolectricTestRunner.class)
public class W3CTopIndustryTest {

    /**
     * Idles the main looper first so the content fragment's WebView has loaded before its last URL
     * is read.
     */
    private static String loadedUrl(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(((WebChromeListener) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(IdRes2.content)).getWebView()).getLastLoadedUrl();
    }

    /**
     * True if any fragment present after the tap is a SimpleShareSheet; the title bar id is passed
     * in because the two activities use different ids.
     */
    private static boolean sharing(Activity activity, int titleBarId) {
        ((TitleBar) activity.findViewById(titleBarId)).getRightImg().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SimpleShareSheet);
    }

    @Test
    public void theTopIndustryPageOpensItsBoardAndSharesIt() {
        // NativePage.open takes the same JSON a web page sends.
        W3CTopIndustry activity = NativePage.open(W3CTopIndustry.class, "{\"page\":46}");
        String url = loadedUrl(activity);
        assertTrue(url, url.contains("#/TopBillboard"));
        assertTrue(sharing(activity, IdRes2.titleBar));
    }

    @Test
    public void theFocusPageOpensItsMeetingsAndSharesThem() {
        FocusLiveActivity activity = NativePage.open(FocusLiveActivity.class, "{\"page\":16}");
        String url = loadedUrl(activity);
        assertTrue(url, url.contains("#/focusMeeting"));
        assertTrue(sharing(activity, IdRes2.title_bar));
    }
}
