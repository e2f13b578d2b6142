package meeting.verify.callback;

import static org.junit.Assert.assertEquals;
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

import app.auth.AccountPermissionKt;
import stubs.backend.BackendStandIn;

/** Setting up a meeting opens only for an account whose verify result is permanent, else the enterprise verification. */
@RunWith(RobolectricTestRunner.class)
public class VerifyResultCallbackTest {

    private static Intent next(Activity activity) throws InterruptedException {
        AccountPermissionKt.checkAccountPermission(null, new VerifyResultCallback(activity), false);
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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(EnterpriseCustomerVerifyActivity.class.getName(), next(activity).getComponent().getClassName());

        JSONObject account = new JSONObject();
        account.put("permanent", true);
        backend.table("account").put("guest", account);
        assertEquals(SetupMeetingActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
