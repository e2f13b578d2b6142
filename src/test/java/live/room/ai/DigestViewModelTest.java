/*
 * Loads a live's AI digest, mind map and digest tags through DigestViewModel, against the backend
 * started once for the class. The first two tests fill the digest and mermaid tables and compare
 * the flag value with what each case expects. The third loads English tags, checks the time range
 * each one gets, and steps playback through several positions to check which tag is current.
 */
package live.room.ai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/** The room's AI digest: DigestViewModel against the backend stand-in's liveDigest and aviMermaid endpoints. */
@RunWith(RobolectricTestRunner.class)
public class DigestViewModelTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Makes up to 2000 tries at 10 ms, about twenty seconds.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFinishedDigestItsQaAndItsMindMapEachSetTheirFlag() throws Exception {
        backend.table("digest").put("901", JSONObject.parseObject(
                "{digestStatus:2,digest:'Rates held',qaDigestItems:[{q:'Why?',a:'Inflation'}]}"));
        backend.table("mermaid").put("1/901", JSONObject.parseObject(
                "{aviMermaidId:5,aviMerMaidContent:{id:'root',name:'Rates'}}"));
        DigestViewModel viewModel = new DigestViewModel();

        viewModel.loadAiDigest(901, "zh");

        await(() -> Integer.valueOf(7).equals(viewModel.getFlagState().getValue()));
        assertEquals(7, (int) viewModel.getFlagState().getValue());
    }

    @Test
    public void aDigestStillProcessingWithoutQaOrMindMapSetsNoFlag() throws Exception {
        backend.table("digest").put("902", JSONObject.parseObject("{digestStatus:1,qaDigestItems:[]}"));
        backend.table("mermaid").put("1/903", JSONObject.parseObject(
                "{aviMermaidId:6,aviMerMaidContent:{id:'root',name:'Other live'}}"));
        DigestViewModel viewModel = new DigestViewModel();
        DigestViewModel other = new DigestViewModel();

        viewModel.loadAiDigest(902, "zh");
        // A second view model loads a live that does have a mind map. Once its flag reaches 2, the
        // first load has had as long to finish, and one more second of waiting follows before the
        // first flag is checked.
        other.loadAiDigest(903, "zh");

        await(() -> Integer.valueOf(2).equals(other.getFlagState().getValue()));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, (int) viewModel.getFlagState().getValue());
    }

    @Test
    public void tagsInTheAskedLanguageGetTimeRangesAndPlaybackSelectsTheCurrentOne() throws Exception {
        backend.table("digest").put("904", JSONObject.parseObject("{digestTags:[{time:'00:05',text:'Opening'}]}"));
        // Tags are stored for 904 under the plain key and under 904/en. The three tags expected
        // below come from the en row.
        backend.table("digest").put("904/en", JSONObject.parseObject(
                "{digestTags:[{time:'00:10',text:'Outlook'},{time:'01:30',text:'Rates'},{time:'1:03:00',text:'Q&A'}]}"));
        DigestViewModel viewModel = new DigestViewModel();

        viewModel.loadDigestTags(904, "en");
        await(() -> viewModel.getDigestTags().getValue().size() == 3);

        List<LiveDigestItem> tags = viewModel.getDigestTags().getValue();
        // 00:10 is 10 s and ends at 01:30, which is 90 s, where the next tag starts. 1:03:00 is
        // 3780 s.
        assertEquals(10, tags.get(0).timeStartSecond);
        assertEquals(90, tags.get(0).timeEndSecond);
        assertEquals(3780, tags.get(2).timeStartSecond);
        // Positions are in milliseconds. 5 s lies before the first tag, so -1. 95 s falls in the
        // second tag, 90 to 3780. 4000 s is past 3780 and inside the 5000 s duration, so it
        // selects the last tag. 30 s goes back to the first.
        int[] expected = {-1, 1, 2, 0};
        long[] positions = {5_000, 95_000, 4_000_000, 30_000};
        for (int i = 0; i < positions.length; i++) {
            viewModel.onPlayProgress(positions[i], 5_000_000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], (int) viewModel.getCurrentIndex().getValue());
        }
    }
}
