/*
 * Checks how ALPTMainActivity queues a second picked file while the first is uploading.
 * openWithTwoPicks sets up dependencies and empties the backend tables, opens the activity, and
 * picks a 1.5 MB file. It waits for one cloudUpload row without moving the looper clock, then
 * picks a 1.2 MB file and waits for two tasks in the view model. The first test checks both
 * statuses and the waiting row in the upload list fragment. It then advances the clock until both
 * files are filed and the list fragment is gone. The second destroys the activity right after the
 * picks and checks that nothing more reached the backend.
 */
package com.selmetix.midavex.live.alpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.web.RtcWebFragment;
import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo;
import com.selmetix.midavex.live.alpt.view.ALPTUploadFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import stubs.backend.BackendStandIn;

/** The AMTG home's upload queue: a file picked while another uploads waits in the page's list and goes next; leaving the page drops it. */
@RunWith(RobolectricTestRunner.class)
public class ALPTUploadQueueTest {

    /** Runs the main looper (its clock moving by step each turn, the upload's progress is polled every 2 s) until done. */
    private static void await(BooleanSupplier done, long step) throws InterruptedException {
        // With step 0 only tasks already due run, so the 2 s progress poll never fires; with 100
        // it fires about every 20 turns. Fails at the end if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first search for a TextView whose own visibility is VISIBLE and whose text matches
     * exactly; returns the first in child order, or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page asks for a file (chooseALPTFile) and the document picker hands back one of the given bytes. */
    private static void pick(ALPTMainActivity activity, String name, int size, int seed) throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] bytes = new byte[size];
        // The seed sets the content: 31 and 17 give the two files different bytes.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * seed);
        Files.write(picked.toPath(), bytes);
        RtcWebFragment page = (RtcWebFragment) activity.getSupportFragmentManager().findFragmentById(IdRes2.content);
        page.jsHandlers.get("chooseALPTFile").invoke("{}");
        shadowOf(Looper.getMainLooper()).idle();
        // The picker request is answered directly with a file URI, so no real picker runs.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    private static ActivityController<ALPTMainActivity> openWithTwoPicks(BackendStandIn backend) throws Exception {
        new app.startup.DependencyInitializer().init(RuntimeEnvironment.getApplication());
        // With 1 MB slices, both 1,500,000 and 1,200,000 bytes take two slices, whether a MB is
        // 1,000,000 or 1,048,576 bytes.
        backend.table("cloudConfig").put("sliceSize", JSONObject.parseObject("{mb:1}"));
        // Emptied so the row counts asserted later start from zero.
        backend.table("cloudUpload").clear();
        backend.table("cloudFile").clear();
        ActivityController<ALPTMainActivity> controller = Robolectric.buildActivity(ALPTMainActivity.class).setup();
        ALPTMainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        pick(activity, "first-meeting.m4a", 1_500_000, 31);
        // Step 0 holds the clock still, so the first upload has started but made no polled
        // progress when the second file is picked.
        await(() -> backend.table("cloudUpload").size() == 1, 0);
        pick(activity, "second-meeting.m4a", 1_200_000, 17);
        // Both files are now tasks, the second picked while the first uploads.
        await(() -> activity.getViewModel().getTasks().getValue().size() == 2, 0);
        return controller;
    }

    @Test
    public void aFilePickedDuringAnUploadWaitsInTheListAndUploadsNext() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        ActivityController<ALPTMainActivity> controller = openWithTwoPicks(backend);
        ALPTMainActivity activity = controller.get();
        List<ALPTFileUploadInfo> tasks = activity.getViewModel().getTasks().getValue();
        assertEquals(ALPTFileUploadInfo.ALPT_FILE_UPLOAD_STATUS_UPLOADING, tasks.get(0).getStatus());
        assertEquals(ALPTFileUploadInfo.ALPT_FILE_UPLOAD_STATUS_SCHEDULED, tasks.get(1).getStatus());
        // Only one upload row exists, so the second file has not started.
        assertEquals(1, backend.table("cloudUpload").size());

        // the page's upload list shows the second file waiting
        ALPTUploadFragment list = (ALPTUploadFragment) activity.getSupportFragmentManager().findFragmentByTag("content_tag_uploading_task");
        assertNotNull(list);
        RecyclerView rows = list.requireView().findViewById(IdRes2.uploading_task_list);
        // Measured at 480 px wide and at most 800 px high, then laid out so rows are bound before
        // the search.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, 800);
        TextView waiting = find(rows, activity.getString(StringResources.lib_live_alpt_uploading_waiting));
        assertNotNull(waiting);
        // The waiting label and the second file's name share a parent, which ties the waiting
        // status to that file's row.
        assertNotNull(find((View) waiting.getParent(), "second-meeting.m4a"));

        // the first is filed, then the second uploads and is filed; the list goes
        await(() -> backend.table("cloudFile").size() == 2, 100);
        // One upload row per file, the second started only after the first.
        assertEquals(2, backend.table("cloudUpload").size());
        await(() -> Integer.valueOf(0).equals(activity.getViewModel().getTaskCount().getValue()), 100);
        // The list fragment is removed once no task remains.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("content_tag_uploading_task"));
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingThePageDropsTheWaitingUpload() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        ActivityController<ALPTMainActivity> controller = openWithTwoPicks(backend);
        // Destroyed while the first file is uploading and the second is still scheduled.
        controller.pause().stop().destroy();
        // Two 20 s runs of the looper clock, with 300 ms of real time between them for other
        // threads, leave time for any upload still going to reach the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // the waiting file never went up, and the running one's progress is no longer followed
        assertEquals(1, backend.table("cloudUpload").size());
        // Neither file was filed, including the one that had started uploading.
        assertEquals(0, backend.table("cloudFile").size());
    }
}
