package app.meeting.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.meeting.listener2.StringRes2;
import stubs.backend.BackendStandIn;

/**
 * A document sent to the meeting room (SEND, or opened with it: VIEW) is uploaded, transcoded and offered as the member's share; a file of another
 * kind is refused. The room takes files only in an ordinary meeting (not a big one, form 20).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadCallbackTest {

    private static Intent send(File file) {
        return new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    }

    @Test
    public void aSentDocumentIsUploadedAndSharedAndOtherFilesAreRefused() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true, 10);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File notes = new File(dir, "notes.txt");
        Files.write(notes.toPath(), "minutes".getBytes(StandardCharsets.UTF_8));
        File deck = new File(dir, "deck.pdf");
        Files.write(deck.toPath(), "%PDF-1.4 /Type /Page\n/Type /Page\n/Type /Pages".getBytes(StandardCharsets.ISO_8859_1));

        // a file opened with the app (VIEW) comes as the intent's data
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(notes)));
        assertEquals(RuntimeEnvironment.getApplication().getString(StringRes2.rtc_not_supported), RtcMeetingActivityTest.toast());

        activity.onNewIntent(send(deck));
        MeetingPresenter presenter = activity.roomController;
        RtcMeetingActivityTest.await(() -> presenter.localMember != null);
        assertTrue(presenter.localMember.isIsfshare());
        assertEquals("Ann", presenter.localMember.getNickName());
        assertEquals(RuntimeEnvironment.getApplication().getString(StringRes2.rtc_upload_su), RtcMeetingActivityTest.toast());
        activity.exitRoomAndFinish(false);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
