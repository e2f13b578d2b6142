package com.selmetix.midavex.live.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.midavex.live.room.api.data.LiveConvertedFile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.live.nav.R;
import app.rtc.webjs.JsBridge;
import app.rtc.webjs.RtcJsInterface;
import live.document.pick.FilePickResultHandler;
import live.document.pick.FilePicker;
import stubs.backend.BackendStandIn;

/** Courseware upload: the list that a page opens through the web bridge; a PDF picked through the document picker is converted and listed, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class DocumentListActivityTest {

    /**
     * Polls at most 500 times at 10 ms each, running queued main-looper work on every pass; it
     * returns without failing on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A RecyclerView creates row views only after measure and layout, so this fixes it at 480 by
     * 800 pixels before a row is looked up.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void pickedPdfIsConvertedListedAndDeleted() throws Exception {
        BackendStandIn.start();
        // an H5 page asks for the live's documents through the web bridge (uploadLiveDocs)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(host);
        JsBridge bridge = new JsBridge(webView);
        RtcJsInterface helper = new RtcJsInterface(host, webView);
        bridge.listener = helper;
        helper.registerHandlers(bridge);
        // The handler gets the live id and an empty document list as JSON, plus the callback name;
        // it starts the list activity for result from the host, which the next line takes up.
        bridge.handlers.get("uploadLiveDocs").invoke("{\"liveId\":51,\"docList\":\"[]\"}", "onDocs");
        DocumentListActivity activity = Robolectric.buildActivity(DocumentListActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // A condition that never holds makes waitFor run all 500 rounds, about 5 s, so the
        // fragment's first load settles before the empty view is checked.
        waitFor(() -> false);
        UploadDocumentListFragment fragment = activity.getFragment();
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());

        fragment.emptyView.getTextView().performClick();
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_menu_container)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        Uri uri = Uri.parse("content://com.example.docs/report.pdf");
        // The bytes hold two /Type /Page objects and one /Pages object, and ISO-8859-1 keeps each
        // character to one byte; the listed file is expected to have two converted pages.
        byte[] pdf = "%PDF-1.4\n1 0 obj <</Type /Page>>\n2 0 obj <</Type /Page>>\n3 0 obj <</Type /Pages>>\n%%EOF"
                .getBytes(StandardCharsets.ISO_8859_1);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(pdf));
        // Delivering the result for the pick intent starts the upload and conversion, and the list
        // fills asynchronously.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> fragment.getAdapter().getItemCount() == 1);
        LiveConvertedFile file = (LiveConvertedFile) fragment.getAdapter().getItem(0);
        assertEquals("report.pdf", file.fileName);
        assertEquals(2, file.convertedFiles.size());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        RecyclerView list = fragment.recyclerView;
        layout(list);
        // The first row's delete button opens a confirmation dialog, and its right button
        // confirms.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn_text).performClick();
        waitFor(() -> fragment.getAdapter().getItemCount() == 0);
        assertEquals(0, fragment.getAdapter().getItemCount());
        assertTrue(BackendStandIn.start().table("liveFile").isEmpty());
    }

    @Test
    public void aPickedFileWhoseStreamFailsShowsTheFailureToast() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri uri = Uri.parse("content://com.example.docs/broken.pdf");
        // Every read of this stream throws an IOException, so reading the picked file fails.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("provider went away");
            }
        });
        // Calls the result handler directly with a successful result, without any picker screen.
        new FilePickResultHandler(new FilePicker(activity, 51, 3)).onResult(Activity.RESULT_OK, new Intent().setData(uri));
        String failed = activity.getString(live.R.string.rtc_getfile_fa);
        // The toast is matched by its text inside the custom layout's content view.
        waitFor(() -> ShadowToast.showedCustomToast(failed, com.selmetix.android.rtc.R.id.content));
        assertTrue(ShadowToast.showedCustomToast(failed, com.selmetix.android.rtc.R.id.content));
    }
}
