package com.selmetix.midavex.live.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.live.box.BoxMediaViewModel;
import com.selmetix.android.rtc.R;
import app.renrirel.download.LiveDigestPresenter;
import stubs.backend.BackendStandIn;

/** The box media page opened for a cloud file: the file is handed over, and its parse (title, abstract, tags, captions) loads from the backend. */
@RunWith(RobolectricTestRunner.class)
public class W3CBoxMediaActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCloudFileOpensWithItsParsedAbstractTagsAndCaptions() throws Exception {
        backend.table("boxFile").put("31", JSONObject.parseObject("{aviFileId:31,outsideFileId:'cloud-77',fileName:'Q3 board.mp4',"
                + "fileParseState:2,cloudFilePlayUrl:'https://media.test/box/q3.m3u8'}"));
        backend.table("boxParse").put("31", JSONObject.parseObject("{digestStatus:2,digest:'Revenue up 12%',tags:['revenue','guidance'],"
                + "captions:[{text:'Good morning'}]}"));

        W3CBoxMediaActivity activity = Robolectric.buildActivity(W3CBoxMediaActivity.class,
                new Intent().putExtra("fileId", "cloud-77").putExtra("relationType", 1)).setup().get();
        BoxMediaViewModel viewModel = activity.getMediaHandle().getViewModel();
        await(() -> "Revenue up 12%".equals(viewModel.getSummary().getValue())
                && viewModel.getTags().getValue() != null && Boolean.TRUE.equals(viewModel.getReady().getValue())
                && viewModel.getMediaInfo().getValue() != null);

        assertTrue(viewModel.getDigestSource() instanceof LiveDigestPresenter);
        assertEquals(31, (int) viewModel.getLiveId().getValue());
        assertEquals("Q3 board.mp4", viewModel.getMediaInfo().getValue().title);
        assertEquals("https://media.test/box/q3.m3u8", viewModel.getSourceText().getValue());
        assertEquals("Revenue up 12%", viewModel.getSummary().getValue());
        assertEquals(Arrays.asList("revenue", "guidance"), viewModel.getTags().getValue());
        assertEquals("FileUpload", activity.getSuffix());

        // The page plays it: the top shows the player, and the play control shows the media's length once it runs.
        TextView endTime = activity.findViewById(R.id.tv_end_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.findViewById(R.id.player) != null);
        assertEquals("10:00", endTime.getText().toString());
    }
}
