package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.Robolectric;

import app.rtc.webjs.JsBridge;
import app.rtc.webjs.RtcJsInterface;

/**
 * Opens a native screen as the app's web pages (the home tabs' H5 pages) do: their openNativePage call goes through
 * the web bridge to the startup's ActiveJsBridge and navigators.
 */
public final class NativePage {

    /** Answers the screen that the call starts, created and shown. */
    public static <T extends Activity> T open(Class<T> screen, String param) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebView page = new WebView(from);
        JsBridge bridge = new JsBridge(page);
        RtcJsInterface helper = new RtcJsInterface(from, page);
        bridge.listener = helper;
        helper.registerHandlers(bridge);
        bridge.handlers.get("openNativePage").invoke(param, "onPage");
        Intent started = shadowOf(from).getNextStartedActivity();
        // a navigator that routes its intent starts it on a later turn of the main looper
        for (int i = 0; i < 500 && started == null; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            started = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }
}
