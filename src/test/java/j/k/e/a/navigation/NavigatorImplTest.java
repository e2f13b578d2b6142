/*
 * Tests openNativePage calls that come from a web page through the JS bridge. bridgeOn() runs
 * SdkServicesInitializer, sets the agreement config and the RTC delegate, and wires a JsBridge to
 * an RtcJsInterface on a WebView inside the given activity. Each test invokes the openNativePage
 * handler with a page number and inspects what the activity starts. Page 11 is followed into
 * MidavexAgreementActivity to check the URL it loads and its hidden cancel button. Page 54 is
 * called before and after granting the camera, to check that a dialog comes first and the scanner
 * only after the grant.
 */
package j.k.e.a.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.selmetix.lib.active.agreement.MidavexAgreementActivity;
import com.selmetix.qr.ScanActivity;

import app.dispatch.NavigatorProvider;
import app.jsbridge.ActiveJsBridge;
import app.rtc.webjs.JsBridge;
import app.rtc.webjs.RtcJsInterface;
import app.rtc.webjs.RtcServiceProxy;
import app.res.common.ViewIds;
import app.startup.SdkServicesInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.selmetix.login.constant.model.AgreementConfig;
import login.res.LoginManager;

/** A page's openNativePage calls reach the app-wide navigator that SdkServicesInitializer puts in its slot. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorImplTest {

    private JsBridge bridgeOn(Activity activity) {
        new SdkServicesInitializer().init(RuntimeEnvironment.getApplication());
        // What LoginSdkInitializer sets at start, which the account slot's agreement pages read.
        LoginManager.INSTANCE.setAgreementConfig(new AgreementConfig());
        // The delegate is set on the shared proxy singleton before the handlers are registered, so
        // the bridge built below goes through it.
        RtcServiceProxy.SingletonHolder.instance.rtcDelegate = new ActiveJsBridge();
        WebView webView = new WebView(activity);
        JsBridge bridge = new JsBridge(webView);
        RtcJsInterface helper = new RtcJsInterface(activity, webView);
        // The interface serves as the bridge's listener and also registers its handlers. Both
        // steps are needed before handlers.get can find openNativePage.
        bridge.listener = helper;
        helper.registerHandlers(bridge);
        return bridge;
    }

    @Test
    public void theAgreementPageShowsTheUserAgreementWithoutTheRevokeButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bridgeOn(activity).handlers.get("openNativePage").invoke("{\"page\":11}", "onPage");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MidavexAgreementActivity.class.getName(), intent.getComponent().getClassName());

        MidavexAgreementActivity page = Robolectric.buildActivity(MidavexAgreementActivity.class, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(ViewIds.content)).getLastLoadedUrl();
        assertTrue(url, url.contains("#/userAgreement3?type=1&lang="));
        assertEquals(View.GONE, page.findViewById(ViewIds.cancel).getVisibility());
    }

    @Test
    public void theCameraRequestAsksFirstAndOpensTheScannerOnceGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsBridge bridge = bridgeOn(activity);
        bridge.handlers.get("openNativePage").invoke("{\"page\":54}", "onPage");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Without the permission, only a dialog appears and no activity is started.
        assertFalse(shadowOf(activity).getNextStartedActivity() != null);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The same call, repeated after the grant, now starts ScanActivity directly.
        bridge.handlers.get("openNativePage").invoke("{\"page\":54}", "onPage");
        assertEquals(ScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
