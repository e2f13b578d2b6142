package com.selmetix.midavex.live.alpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.web.RtcWebFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;

/** The AMTG home: a file the page asks to pick is uploaded to cloud storage in slices and becomes a document. */
@RunWith(RobolectricTestRunner.class)
public class ALPTMainActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // the upload's progress is polled every 2 s of the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aPickedFileIsUploadedInSlicesAndFiledInTheRootFolder() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        new app.startup.DependencyInitializer().init(org.robolectric.RuntimeEnvironment.getApplication());
        // slices of 1 MB: a file of 2.5 MB goes in three
        backend.table("cloudConfig").put("sliceSize", JSONObject.parseObject("{mb:1}"));
        File picked = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "board-meeting.m4a");
        byte[] bytes = new byte[2_500_000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
        Files.write(picked.toPath(), bytes);

        ALPTMainActivity activity = Robolectric.buildActivity(ALPTMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RtcWebFragment page = (RtcWebFragment) activity.getSupportFragmentManager().findFragmentById(IdRes2.content);
        page.jsHandlers.get("chooseALPTFile").invoke("{}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        await(() -> backend.table("cloudFile").size() == 1);
        JSONObject document = backend.table("cloudFile").values().iterator().next();
        assertEquals("board-meeting.m4a", document.getString("fileName"));
        assertEquals(bytes.length, document.getIntValue("size"));
        assertEquals("root-1", ((JSONObject) document.get("folder")).getString("folderId"));
        await(() -> Integer.valueOf(0).equals(activity.getViewModel().getTaskCount().getValue()));
    }
}
