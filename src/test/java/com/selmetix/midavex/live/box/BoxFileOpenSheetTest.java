/*
 * Seeds an AI meeting with its parse result, opens the box media page for it through the peer
 * navigator, and waits until the view model's summary holds the digest text. A helper walks the
 * download path each time: the catalog download button, the first item of the action sheet, then
 * the file sheet it opens. The first file sheet sends the file through a chooser wrapping
 * ACTION_SEND. A second one, opened after the first has gone, saves it, shown by a success toast
 * and a MediaStore Downloads insert.
 */
package com.selmetix.midavex.live.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.dispatch.NavigatorProvider;
import app.live.box.BoxFileOpenSheet;
import com.selmetix.android.rtc.R;
import com.selmetix.lib.pui.sheet.SimpleActionSheet;
import stubs.backend.BackendStandIn;

/** An AI meeting's downloaded digest, from its file sheet: shared through the chooser, and saved into Downloads. */
@RunWith(RobolectricTestRunner.class)
public class BoxFileOpenSheetTest {

    /**
     * Polls up to 500 rounds of 10 ms, then asserts the condition, so a timeout fails the test
     * here, unlike a plain wait.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the file sheet opened by the download flow; waiting for non-null views makes sure
     * each sheet is shown before it is clicked.
     */
    private static BoxFileOpenSheet downloadDigest(W3CBoxMediaActivity activity) throws Exception {
        // an earlier file sheet is gone first
        await(() -> activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BoxFileOpenSheet));
        // Opens the download choices as an action sheet.
        activity.findViewById(R.id.box_file_operation_download_catalog).performClick();
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SimpleActionSheet && f.getView() != null));
        ((ViewGroup) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SimpleActionSheet)
                .findFirst().get().requireView().findViewById(R.id.sheet_items)).getChildAt(0).performClick();
        // The first item of the action sheet leads to the file sheet for the digest.
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BoxFileOpenSheet && f.getView() != null));
        return (BoxFileOpenSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BoxFileOpenSheet).findFirst().get();
    }

    @Test
    public void theDownloadedDigestIsSharedAndSavedIntoDownloads() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // amtgId 6 and aiMeetingId 10 match the ids given to openBoxMedia below.
        backend.table("aiMeeting").put("6", JSONObject.parseObject("{amtgId:6,aiMeetingId:10,meetingCode:'987654321',title:'Pricing review',"
                + "status:52,url:'https://media.test/amtg/6.m3u8',fileSize:1000000,startTime:'2026-01-06 10:00:00',"
                + "generationStatus:{summaryStatus:2,captionStatus:2,dataStatus:2}}"));
        // The parse row for meeting 6 holds the digest text the summary is awaited on.
        backend.table("amtgParse").put("6", JSONObject.parseObject("{digestStatus:2,digest:'Prices hold',tags:['pricing']}"));
        Application app = RuntimeEnvironment.getApplication();
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMedia(app, "", 0, 6, 10, 2);
        W3CBoxMediaActivity activity = Robolectric.buildActivity(W3CBoxMediaActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The summary matching the parse row's digest shows the meeting data has loaded before any
        // download.
        await(() -> "Prices hold".equals(activity.getMediaHandle().getViewModel().getSummary().getValue()));

        BoxFileOpenSheet sheet = downloadDigest(activity);
        sheet.requireView().findViewById(R.id.file_send).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared file's name carries meeting id 6 and ends the stream uri.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("digest_6_zh.txt"));

        // Saving needs a fresh file sheet, reached by the same download path.
        sheet = downloadDigest(activity);
        sheet.requireView().findViewById(R.id.file_save).performClick();
        // The toast uses a custom view, so its text is read from that view's content TextView.
        await(() -> ShadowToast.getLatestToast() != null && activity.getString(R.string.lib_live_box_media_file_save_success)
                .equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        // The save is the latest insert recorded by the shadow resolver.
        ShadowContentResolver.InsertStatement last = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, last.getUri());
        // The saved file gets the same name as the shared one.
        assertEquals("digest_6_zh.txt", last.getContentValues().getAsString(MediaStore.Downloads.DISPLAY_NAME));
    }
}
