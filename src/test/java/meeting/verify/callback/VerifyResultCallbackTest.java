/*
 * Calls the conference navigator's startMeeting twice from one activity and checks which page it
 * starts. While the guest account row is missing it opens the enterprise verification; once the
 * row holds permanent true it opens SetupMeetingActivity. That second page is then built from its
 * intent to check the URL its WebView loads.
 */
package meeting.verify.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.meeting.setup.SetupMeetingActivity;
import com.selmetix.midavex.meeting.verify.EnterpriseCustomerVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.AccountPermissionKt;
import app.dispatch.NavigatorProvider;
import app.startup.SdkServicesInitializer;
import stubs.backend.BackendStandIn;

/** Setting up a meeting (the meeting navigator's startMeeting) opens only for an account whose verify result is permanent, else the enterprise verification. */
@RunWith(RobolectricTestRunner.class)
public class VerifyResultCallbackTest {

    /**
     * Polls up to about 5 s for the next started intent, idling the main looper between tries, and
     * returns null if none was started.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        // as a page's openNativePage 21 does
        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().startMeeting(activity);
        Intent intent = null;
        for (int i = 0; i < 500 && intent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void setUpOpensOnlyOnceTheAccountIsVerified() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("account").remove("guest");
        // Cleared together with the account row, so the first check starts with no verify result.
        AccountPermissionKt.verifyResult = null;
        new SdkServicesInitializer().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(EnterpriseCustomerVerifyActivity.class.getName(), next(activity).getComponent().getClassName());

        JSONObject account = new JSONObject();
        account.put("permanent", true);
        backend.table("account").put("guest", account);
        Intent setUp = next(activity);
        assertEquals(SetupMeetingActivity.class.getName(), setUp.getComponent().getClassName());
        // the page that books the meeting
        SetupMeetingActivity page = Robolectric.buildActivity(SetupMeetingActivity.class, setUp).setup().get();
        // Idles so the page has loaded its URL into the WebView before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(page.getWebView()).getLastLoadedUrl();
        // The URL is passed as the failure message, so a mismatch shows it.
        assertTrue(url, url.contains("bookMeeting"));
        page.finish();
    }
}
