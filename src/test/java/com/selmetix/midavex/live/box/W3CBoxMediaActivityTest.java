package com.selmetix.midavex.live.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.dispatch.NavigatorProvider;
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
                + "fileSize:12.5,fileParseState:2,cloudFilePlayUrl:'https://media.test/box/q3.m3u8'}"));
        backend.table("boxParse").put("31", JSONObject.parseObject("{digestStatus:2,digest:'Revenue up 12%',tags:['revenue','guidance'],"
                + "captions:[{text:'Good morning'}]}"));

        // Opened as the program opens it: through the peer navigator of the startup's NavigatorProvider.
        Application app = RuntimeEnvironment.getApplication();
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMedia(app, "cloud-77", 0, 0, 0, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        W3CBoxMediaActivity activity = Robolectric.buildActivity(W3CBoxMediaActivity.class, started).setup().get();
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

        // Below it, the info tab of a media file shows the file's name and size, then its tags; the footer offers the three AI entries.
        TextView name = activity.findViewById(R.id.box_file_name);
        assertEquals("Q3 board.mp4", name.getText().toString());
        assertEquals("12.5M", ((TextView) activity.findViewById(R.id.box_file_size)).getText().toString());
        assertEquals("#revenue", ((TextView) ((ViewGroup) activity.findViewById(R.id.box_file_tag_container)).getChildAt(0)
                .findViewById(R.id.name)).getText().toString());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.media_bottom_navi_container)).getChildCount());
    }
}
