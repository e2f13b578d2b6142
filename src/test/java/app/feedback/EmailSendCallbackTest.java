package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.media.MediaHelper;
import app.site.config.SiteConfig;
import stubs.backend.BackendStandIn;

/** The e-mail invitation: the server's template for the meeting opens in the device's mail app. */
@RunWith(RobolectricTestRunner.class)
public class EmailSendCallbackTest {

    @Test
    public void theMeetingsTemplateOpensInTheMailApp() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        JSONObject meeting = new JSONObject();
        meeting.put("title", "Q4 results call");
        meeting.put("creatorName", "Mia");
        meeting.put("joinCode", "482913");
        meeting.put("startTime", 1797840000000L); // 2026-12-21 08:00 UTC
        backend.table("meeting").put("7001", meeting);
        Application application = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(application); // as MidavexApplication does
        // a mail app on the device
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);

        // as the invite dialog asks for it, from UTC+8
        MediaHelper.getRequest(SiteConfig.getApiUrl("/invite/getEmailTemplate") + "?meetingId=7001&currentTimeZone=8", new EmailSendCallback());
        Intent mail = null;
        for (int i = 0; i < 250 && mail == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            mail = shadowOf(application).getNextStartedActivity();
        }
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Q4 results call", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("2026-12-21 16:00"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("482913"));
    }
}
