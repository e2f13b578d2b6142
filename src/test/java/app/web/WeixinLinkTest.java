package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmetix.lib.web.RtcWebFragment;
import com.selmetix.midavex.meeting.detail.FinishedMeetingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;

/** A hybrid page's weixin: link is taken from the page and handed to WeChat (a VIEW of the decoded link). */
@RunWith(RobolectricTestRunner.class)
public class WeixinLinkTest {

    @Test
    public void aWeixinLinkIsHandedToWeChatDecoded() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        BackendStandIn.start();
        FinishedMeetingDetailActivity activity = Robolectric.buildActivity(FinishedMeetingDetailActivity.class,
                new Intent().putExtra("meetingId", 43)).setup().get();
        // Idling lets the fragment create its WebView before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ((RtcWebFragment) activity.getSupportFragmentManager().findFragmentById(IdRes2.content)).getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        String link = "weixin://dl/business/?t=ab%2Bcd";

        assertTrue(client.shouldOverrideUrlLoading(web, link));
        // The intent is read from the application's shadow, not the activity's, because that is
        // where this start is recorded.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("weixin://dl/business/?t=ab+cd", opened.getDataString());
        // Finishing the activity keeps it from staying open after the test.
        activity.finish();
    }
}
