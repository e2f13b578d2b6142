package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selmetix.lib.web.MeetingMiddleWebActivity;

import app.site.config.SiteConfig;
import app.web.WebNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/** A deep link on the app's own site opens its page in the web screen; other links are declined. */
@RunWith(RobolectricTestRunner.class)
public class UriRouterTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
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
        assertEquals(link, page.getStringExtra("stock_commom_url"));

        assertFalse(UriRouter.INSTANCE.jump("https://elsewhere.example/news", activity));
        assertFalse(UriRouter.INSTANCE.jump("", activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
