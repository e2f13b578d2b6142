package app.meeting.errorupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calendar.EncryptedPrefs;
import stubs.backend.BackendStandIn;

/** A meeting error: the logs are zipped and uploaded, and a feedback names the error, at most once a day. */
@RunWith(RobolectricTestRunner.class)
public class MeetingErrorMonitorTest {

    private static List<JSONObject> errorFeedback(BackendStandIn backend) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : backend.table("feedback").values()) {
            if (row.getBooleanValue("isError")) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void anImErrorUploadsTheZippedLogsOnceAndALaterErrorWaitsForTheNextDay() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("feedback").clear(); // error reports that other classes' rooms sent
        Context context = RuntimeEnvironment.getApplication();
        Files.write(new File(context.getExternalFilesDir(null), "log").toPath(), "IM join failed".getBytes(StandardCharsets.UTF_8));

        MeetingErrorMonitor.INSTANCE.recordError(context, 42, 7, 2);
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        for (int i = 0; i < 300 && !prefs.getDecryptedString("w3c_meeting_error_info", "").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<JSONObject> sent = errorFeedback(backend);
        assertEquals(1, sent.size());
        // no one is signed in: user 0, meeting 42, room 7, an IM error
        assertEquals("0_42_7_IM", sent.get(0).getString("content"));
        String logUrl = sent.get(0).getString("logUrl");
        assertTrue(logUrl, logUrl.startsWith(backend.baseUrl() + "/file/") && logUrl.endsWith("logZip.zip"));

        // inside the day after an upload the error is kept for later, not sent
        MeetingErrorMonitor.INSTANCE.recordError(context, 43, 8, 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errorFeedback(backend).size());
        assertTrue(prefs.getDecryptedString("w3c_meeting_error_info", "").contains("43"));
    }
}
