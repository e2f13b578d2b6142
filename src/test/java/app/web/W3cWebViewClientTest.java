package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmetix.lib.web.RtcWebFragment;
import com.selmetix.midavex.live.analyst.detail.FamousSpeakerDetailActivity;
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import com.selmetix.midavex.meeting.detail.FinishedMeetingDetailActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSslErrorHandler;

import app.calendar.EncryptedPrefs;
import app.mine.IgnoreSslErrorListener;
import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** A hybrid page's client: phone and SMS links open their apps, the site's room, anchor, column and speaker links their screens, stylesheets are kept locally, SSL errors ask unless the developer switch is on. */
@RunWith(RobolectricTestRunner.class)
public class W3cWebViewClientTest {

    /**
     * A bare GET request for shouldInterceptRequest: not the main frame, no redirect, no gesture,
     * no headers; only the URL varies.
     */
    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void linksOpenTheirAppsStylesheetsAreCachedAndSslErrorsFollowTheSwitch() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        EncryptedPrefs.appContext = null;
        EncryptedPrefs.InstanceHolder.instance = new EncryptedPrefs(null);
        BackendStandIn backend = BackendStandIn.start();
        new app.startup.DependencyInitializer().init(RuntimeEnvironment.getApplication()); // a start-up task of the app
        FinishedMeetingDetailActivity activity = Robolectric.buildActivity(FinishedMeetingDetailActivity.class,
                new Intent().putExtra("meetingId", 42)).setup().get();
        // Idling lets the fragment attach and create its WebView before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ((RtcWebFragment) activity.getSupportFragmentManager().findFragmentById(IdRes2.content)).getWebView();
        // The shadow returns the client the fragment installed, so its methods are called directly
        // without loading any page.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // true means the client handled the link itself, and the intent it started is then read
        // from the activity's shadow.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "sms:10086?body=see%20you"));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // The sms: URI with a body query becomes smsto: plus the number, and the %20-encoded body
        // arrives decoded as the sms_body extra.
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("see you", sms.getStringExtra("sms_body"));
        // a plain page of the site loads in the view
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/about.html"));
        // the site's room and anchor links open their native pages
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/h5/liveRoom?sign=7813&page_source=web"));
        // The sign value 7813 becomes the liveId int extra, and page_source is passed through as a
        // string.
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(7813, room.getIntExtra("liveId", 0));
        assertEquals("web", room.getStringExtra("page_source"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/h5/anchorDetail?anchorId=55"));
        assertEquals(55, shadowOf(activity).getNextStartedActivity().getIntExtra("anchorId", 0));
        // columnSign becomes the id extra of ColumnDetailActivityRefactor, and speakerSign below
        // does the same for FamousSpeakerDetailActivity.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/h5/columnDetail?columnSign=12"));
        Intent column = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColumnDetailActivityRefactor.class.getName(), column.getComponent().getClassName());
        assertEquals(12, column.getIntExtra("id", 0));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/h5/speakerDetail?speakerSign=9"));
        Intent speaker = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamousSpeakerDetailActivity.class.getName(), speaker.getComponent().getClassName());
        assertEquals(9, speaker.getIntExtra("id", 0));

        // a stylesheet is fetched once into the cache, then answered from it
        String css = MediaEndpoints.file(backend, "page.css", "body{color:#123}".getBytes("UTF-8"));
        // The first request misses the cache, so the client returns null and leaves the load to
        // the WebView.
        assertNull(client.shouldInterceptRequest(web, get(css)));
        WebResourceResponse cached = null;
        // Polls up to 250 times at 20 ms, about 5 s, until the client answers from its cached
        // copy.
        for (int i = 0; i < 250 && cached == null; i++) {
            Thread.sleep(20);
            cached = client.shouldInterceptRequest(web, get(css));
        }
        assertNotNull(cached);
        assertEquals("body{color:#123}", new String(cached.getData().readAllBytes(), "UTF-8"));

        SslError error = new SslError(SslError.SSL_EXPIRED, new SslCertificate("a", "b", "c", "d"), "https://example.org/");
        SslErrorHandler asked = Shadow.newInstanceOf(SslErrorHandler.class);
        // With the switch off, the client shows a dialog and does not proceed on the handler.
        client.onReceivedSslError(web, asked, error);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(((ShadowSslErrorHandler) Shadow.extract(asked)).wasProceedCalled());
        // The switch is turned on by calling its listener directly, with no button view.
        IgnoreSslErrorListener.instance.onCheckedChanged(null, true);
        // A fresh handler keeps the proceed check from seeing the first one.
        SslErrorHandler ignored = Shadow.newInstanceOf(SslErrorHandler.class);
        client.onReceivedSslError(web, ignored, error);
        assertTrue(((ShadowSslErrorHandler) Shadow.extract(ignored)).wasProceedCalled());
    }
}
