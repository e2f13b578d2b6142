/*
 * Seeds meeting 7001 in BackendStandIn and registers a mail activity that handles mailto
 * ACTION_SENDTO. It then shows the InviteDialog for that meeting and clicks its e-mail button. The
 * mail intent appears asynchronously, so the test polls the application's started activities, then
 * checks the subject, the local start time and the join code in the mail text. The default time
 * zone is switched for the run and restored in finally, so later tests keep their own.
 */
package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.meeting.data.InviteInfo;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.meeting.invite.InviteDialog;
import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;

/** The e-mail invitation: the invite dialog's e-mail button opens the server's template for the meeting in the mail app. */
@RunWith(RobolectricTestRunner.class)
public class EmailSendCallbackTest {

    @Test
    public void theMeetingsTemplateOpensInTheMailApp() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        JSONObject meeting = new JSONObject();
        meeting.put("meetingId", 7001);
        meeting.put("title", "Q4 results call");
        meeting.put("creatorName", "Mia");
        meeting.put("joinCode", "482913");
        meeting.put("startTime", 1797840000000L); // 2026-12-21 08:00 UTC
        backend.table("meeting").put("7001", meeting);
        Application application = RuntimeEnvironment.getApplication();
        // a mail app on the device
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        // The compose activity and its filter make a mailto ACTION_SENDTO resolvable in
        // Robolectric's package manager.
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);

        // Saved so the finally block can restore the previous default zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // the device is at UTC+8
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            InviteInfo info = new InviteInfo();
            info.meetingId = 7001;
            info.title = "Q4 results call";
            InviteDialog dialog = new InviteDialog(activity, info);
            dialog.show();
            dialog.findViewById(IdRes2.join_email).performClick();
            Intent mail = null;
            // Reads the application's queue of started activities, not the activity's; it polls up
            // to 500 rounds of 20 ms, about ten seconds.
            for (int i = 0; i < 500 && mail == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                mail = shadowOf(application).getNextStartedActivity();
            }
            assertNotNull(mail);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("Q4 results call", mail.getStringExtra(Intent.EXTRA_SUBJECT));
            // The start time is formatted in the device's zone, eight hours after the UTC time
            // noted at the stored timestamp; the text is also the assertion's message.
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("2026-12-21 16:00"));
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("482913"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
