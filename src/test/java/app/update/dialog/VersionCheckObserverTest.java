package app.update.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.version.W3CUpdateDialogActivity;
import com.selmetix.lib.web.proxy.WDObjectJavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.res.common.ResourceIds;
import app.rtc.webjs.JsBridge;
import app.rtc.webjs.RtcJsInterface;
import app.startup.SdkServicesInitializer;
import stubs.backend.BackendStandIn;

/** A page's checkVersion: the update dialog, forced below the lowest supported version, or a toast when up to date. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckObserverTest {

    private static Intent check(BackendStandIn backend, Activity activity, String version, String lowest) throws Exception {
        // new JSONObject(true) keeps insertion order in fastjson. The put replaces any earlier
        // record under key 8, so each check sees only its own versions.
        backend.table("version").put("8", new JSONObject(true).fluentPut("platformType", "8").fluentPut("versionCode", version)
                .fluentPut("supportLowerVersion", lowest).fluentPut("updateContent", "Faster rooms").fluentPut("downloadUrl", "http://127.0.0.1/a.apk"));
        WebView webView = new WebView(activity);
        JsBridge bridge = new JsBridge(webView);
        bridge.listener = new RtcJsInterface(activity, webView);
        WDObjectJavaScriptInterface page = new WDObjectJavaScriptInterface();
        page.setShellProxy(bridge);
        // Clearing toasts first lets the loop tell a new toast from one left by an earlier check.
        ShadowToast.reset();
        page.checkVersion();
        Intent next = null;
        // Polls for up to 300 rounds of 20 ms, about 6 s, and stops at the first started activity
        // or toast. It returns null when only a toast appeared or nothing happened.
        for (int i = 0; i < 300 && next == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void offersTheUpdateForcedBelowTheLowestVersionAndToastsWhenUpToDate() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        new SdkServicesInitializer().init(RuntimeEnvironment.getApplication());
        backend.table("version").clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // With 2.0 served and a lowest supported version of 1.5, the app is below the floor, so
        // the dialog is forced.
        Intent forced = check(backend, activity, "2.0", "1.5");
        assertEquals(W3CUpdateDialogActivity.class.getName(), forced.getComponent().getClassName());
        assertEquals(true, forced.getBooleanExtra("isForce", false));
        assertEquals("Faster rooms", forced.getStringExtra("updateContent"));
        // Dropping the floor to 1.0 still offers the update but not forced, and the default of
        // true makes a missing extra fail.
        assertEquals(false, check(backend, activity, "2.0", "1.0").getBooleanExtra("isForce", true));

        // A served 1.0 is not newer, so no activity starts and the loop ended on the toast.
        assertEquals(null, check(backend, activity, "1.0", "1.0"));
        // The toast has its own view, so its text is read from the content TextView inside it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.selmetix.android.rtc.R.id.content);
        assertEquals(activity.getString(ResourceIds.lib_active_version_up_to_date), toast.getText().toString());
    }
}
