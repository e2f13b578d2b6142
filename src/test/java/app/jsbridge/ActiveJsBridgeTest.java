/*
 * Wires the web bridge the way app startup does: a HomeNavigator as the meeting navigator and an
 * ActiveJsBridge as the RTC delegate. It registers the bridge's handlers on a WebView, then calls
 * openNativePage directly with page numbers. The test checks that page 27 opens home on its
 * schedule tab, and that page 6 starts no activity at all.
 */
package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.selmetix.midavex.home.MidavexHomeActivity;

import app.dispatch.NavigatorProvider;
import app.home.launch.HomeNavigator;
import app.rtc.webjs.JsBridge;
import app.rtc.webjs.RtcJsInterface;
import app.rtc.webjs.RtcServiceProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's openNativePage call, through the web bridge the page's fragment joins, opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ActiveJsBridgeTest {

    @Test
    public void openNativePageOpensTheNumberedScreenAndAnUnknownNumberOpensNothing() {
        // as SdkServicesInitializer and LocalH5Initializer join them
        NavigatorProvider.InstanceHolder.instance.meetingNavigator = new HomeNavigator();
        RtcServiceProxy.SingletonHolder.instance.rtcDelegate = new ActiveJsBridge();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        JsBridge bridge = new JsBridge(webView);
        RtcJsInterface helper = new RtcJsInterface(activity, webView);
        bridge.listener = helper;
        // Registration fills bridge.handlers, which the invocations below look up by name.
        helper.registerHandlers(bridge);

        bridge.handlers.get("openNativePage").invoke("{\"page\":27}", "onPage");
        Intent schedule = shadowOf(activity).getNextStartedActivity();
        assertEquals(MidavexHomeActivity.class.getName(), schedule.getComponent().getClassName());
        // The home screen's target tab travels in the "defaultTab" extra.
        assertEquals("schedule", schedule.getStringExtra("defaultTab"));

        bridge.handlers.get("openNativePage").invoke("{\"page\":6}", "onPage");
        // A null next intent means page 6 started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
