/*
 * Opens the detail page for meeting 7 and drives the web view's rtc_chooseShareFile handler the
 * way a page would. The upload menu's first item starts an ACTION_GET_CONTENT picker, and the test
 * answers it with a file URI. The handler reports back by loading a javascript:onPicked URL that
 * carries a JSON code, and pick polls for that URL. A PDF must answer code 0 and add one row to
 * the backend's file table. A PNG must answer code 2 and add none.
 */
package app.fileupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.web.RtcWebFragment;
import com.selmetix.midavex.meeting.detail.FinishedMeetingDetailActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.live.nav.IdRes2;
import j.k.e.c.upload.UploadMenuDialog;
import stubs.backend.BackendStandIn;

/** A page picks a document: it is uploaded, transcoded for the meeting, and the page hears code 0; an image is refused. */
@RunWith(RobolectricTestRunner.class)
public class PickedFileHandlerTest {

    /**
     * Calls the handler with meeting and user ids and the callback name onPicked. It returns the
     * last URL loaded into the web view once that URL is an onPicked call with the wanted code;
     * otherwise it returns whatever was last loaded after 250 rounds of 20 ms, about five seconds,
     * so the caller's assertion shows it.
     */
    private static String pick(FinishedMeetingDetailActivity activity, WebView web, File file, String code) throws Exception {
        ((com.selmetix.lib.web.ui.W3CWebView) web).getShell().handlers.get("rtc_chooseShareFile")
                .invoke("{\"meetingId\":7,\"userId\":3}", "onPicked");
        UploadMenuDialog menu = (UploadMenuDialog) ShadowDialog.getLatestDialog();
        menu.onMenuClick(0, menu); // "open a local folder"
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Delivers the file to the request the picker was started for, as the system picker would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        String last = null;
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            last = shadowOf(web).getLastLoadedUrl();
            if (last != null && last.startsWith("javascript:onPicked") && last.contains("\"code\":" + code)) break;
            Thread.sleep(20);
        }
        return last;
    }

    @Test
    public void aPickedDocumentIsUploadedAndTranscodedAndAnImageIsRefused() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        FinishedMeetingDetailActivity activity = Robolectric.buildActivity(FinishedMeetingDetailActivity.class,
                new Intent().putExtra("meetingId", 7)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ((RtcWebFragment) activity.getSupportFragmentManager().findFragmentById(IdRes2.content)).getWebView();

        File doc = new File(activity.getCacheDir(), "q4-results.pdf");
        // Minimal PDF content written in ISO-8859-1, so each character becomes one byte.
        Files.write(doc.toPath(), "%PDF-1.4 /Type /Page /Type /Page ".getBytes("ISO-8859-1"));
        // Counted first so the check does not depend on rows other tests left in the table.
        int files = backend.table("file").size();
        String answer = pick(activity, web, doc, "0");
        assertTrue(answer, answer.contains("\"code\":0"));
        assertEquals(files + 1, backend.table("file").size());

        File image = new File(activity.getCacheDir(), "slide.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        answer = pick(activity, web, image, "2");
        assertTrue(answer, answer.contains("\"code\":2"));
        // The refused image leaves the count at files + 1, so nothing was uploaded.
        assertEquals(files + 1, backend.table("file").size());
    }
}
