/*
 * Checks UriRouter.INSTANCE.jump's return value and the intent it starts from a plain Robolectric
 * activity. Links on SiteConfig's base URL return true and start a screen; foreign, empty or
 * mailto links return false and start nothing. JOINLIVE query links and /l/ short links both reach
 * W3CLiveDetailActivity. The short link gets there only after its sign is looked up in
 * BackendStandIn's signature table, which is why that test polls. One backend is started per class
 * and shared by all four tests.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import com.selmetix.lib.web.MeetingMiddleWebActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;

import app.site.config.SiteConfig;
import app.web.WebNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/**
 * A deep link on the app's own site opens its page in the web screen; other links are declined. A
 * JOINLIVE link opens the live room through the startup's live navigator.
 */
@RunWith(RobolectricTestRunner.class)
public class UriRouterTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    @Test
    public void aLinkOnTheSiteOpensTheWebScreenAndForeignOrEmptyLinksAreDeclined() {
        // as SdkServicesInitializer fills the slot
        NavigatorProvider.InstanceHolder.instance.shareNavigator = new WebNavigator();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String link = SiteConfig.getEnvBaseUrl() + "/app/index.html#/news";

        assertTrue(UriRouter.INSTANCE.jump(link, activity));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetingMiddleWebActivity.class.getName(), page.getComponent().getClassName());
        // The web screen receives the whole link, unchanged, in stock_commom_url.
        assertEquals(link, page.getStringExtra("stock_commom_url"));

        assertFalse(UriRouter.INSTANCE.jump("https://elsewhere.example/news", activity));
        assertFalse(UriRouter.INSTANCE.jump("", activity));
        // Neither declined link started anything, so the queue of started activities is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aJoinLiveLinkOpensTheLiveRoomThroughTheStartupsLiveNavigator() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(UriRouter.INSTANCE.jump(
                SiteConfig.getEnvBaseUrl() + "/app?type=JOINLIVE&liveId=31&page_source=push", activity));
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(W3CLiveDetailActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(31, room.getIntExtra("liveId", 0));
        assertEquals("push", room.getStringExtra("page_source"));
    }

    @Test
    public void aMailLinkOrAnIdPastTheIntRangeOpensNothingAndDoesNotThrow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Declined even though its query names JOINLIVE, because the link is not on the site.
        assertFalse(UriRouter.INSTANCE.jump("mailto:ir@site.test?type=JOINLIVE", activity));
        // A liveId beyond the int range still returns true, yet no activity starts and no
        // exception reaches the test.
        assertTrue(UriRouter.INSTANCE.jump(
                SiteConfig.getEnvBaseUrl() + "/app?type=JOINLIVE&liveId=99999999999", activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aShortLiveLinkOpensTheRoomItsSignStandsFor() throws Exception {
        backend.table("signature").put("r7815", JSONObject.parseObject("{roomId:'7815'}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // page_source follows an '&' after the path, with no '?', and must still arrive as "qr".
        assertTrue(UriRouter.INSTANCE.jump(SiteConfig.getEnvBaseUrl() + "/l/r7815&page_source=qr", activity));
        Intent room = null;
        for (int i = 0; i < 500 && room == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            room = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(W3CLiveDetailActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(7815, room.getIntExtra("liveId", 0));
        assertEquals("qr", room.getStringExtra("page_source"));
    }
}
