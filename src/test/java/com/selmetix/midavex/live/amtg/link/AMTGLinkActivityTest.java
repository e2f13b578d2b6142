/*
 * Loads a URL-encoded page into the link activity, then feeds its WebViewClient hand-made requests
 * through shouldInterceptRequest and reads what the activity's LinkViewModel gathered. The
 * detected-links sheet shows only after the looper advances. Clicking a row changes the view
 * model's selected link, and confirm writes a task to the backend and finishes the activity; the
 * test waits for that before reading the task table.
 */
package com.selmetix.midavex.live.amtg.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.android.rtc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import amtg.link.LinkViewModel;
import stubs.backend.BackendStandIn;

/** AMTG link detection: the page's media requests become one link per path, and the chosen one is submitted. */
@RunWith(RobolectricTestRunner.class)
public class AMTGLinkActivityTest {

    /**
     * Builds a sub-frame GET request with no redirect, gesture or headers, so the URL is the only
     * thing that differs between calls.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void mediaRequestsAreListedOncePerPathAndTheChosenOneIsSubmitted() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        String page = "https://news.example/report?id=7";
        // The extra holds the encoded form while the load check below expects the decoded page, so
        // the activity decodes it before loading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AMTGLinkActivity.class)
                .putExtra("stock_commom_url", URLEncoder.encode(page, "UTF-8"));
        AMTGLinkActivity activity = Robolectric.buildActivity(AMTGLinkActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_content);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        String stream = "https://cdn.example/live/a.m3u8?token=1";
        String video = "https://cdn.example/v/b.mp4";
        client.shouldInterceptRequest(web, request(stream));
        // Same path as the first stream but another token, so it adds no second link.
        client.shouldInterceptRequest(web, request("https://cdn.example/live/a.m3u8?token=2"));
        // A script request is not media and is left out.
        client.shouldInterceptRequest(web, request("https://cdn.example/app.js"));
        client.shouldInterceptRequest(web, request(video));
        LinkViewModel links = activity.getViewModel();
        // Two links remain out of four requests, in first-seen order, and the stream keeps its
        // first full URL, query included.
        assertEquals(Arrays.asList(stream, video), links.detectedLinks.getValue());
        // The first detected link starts out selected.
        assertEquals(stream, links.selectedLink.getValue());

        // Advances one second so the sheet is added and its view created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AMTGSheetLinkDetected sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AMTGSheetLinkDetected) {
                sheet = (AMTGSheetLinkDetected) fragment;
            }
        }
        // If no sheet was found, sheet is still null and this line throws.
        LinearLayout list = sheet.requireView().findViewById(R.id.link_list);
        assertEquals(2, list.getChildCount());
        // Row 0 of the sheet stands for the mp4, not for the first detected link.
        list.getChildAt(0).performClick();
        assertEquals(video, links.selectedLink.getValue());
        assertTrue(list.getChildAt(0).isSelected());

        sheet.requireView().findViewById(R.id.confirm).performClick();
        // The table map is taken before waiting, and the task is looked up in it once the activity
        // finishes.
        Map<String, JSONObject> tasks = backend.table("amtgTask");
        // Polls up to 300 rounds of 10 ms, stopping once confirm has finished the activity.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // get() throws if no task carries the mp4 URL.
        JSONObject task = tasks.values().stream().filter(t -> video.equals(t.getString("mediaUrl"))).findFirst().get();
        // The mp4 link is submitted with media type video and the decoded page as its origin.
        assertEquals("video", task.getString("mediaType"));
        assertEquals(page, task.getString("originalUrl"));
    }
}
