/*
 * Checks two asynchronous paths of AiSubtitleViewModel: loadHotTags fills getHotLiveTags from the
 * backend's hotTag rows, and AiSearchResultCallback.onList marks matched words on the items of the
 * pending subtitle. Because both results land later, each test polls with await, which also drains
 * the main looper so that posted updates run.
 */
package live.room.subtitle.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.lib.player.subtitle.bean.SubtitleItem;
import com.selmetix.midavex.live.api.data.LiveHotTag;
import com.selmetix.midavex.live.subtitle.api.data.SubtitleSearchResultItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/** The room's AI subtitles: hot search tags from the backend stand-in, and a search result highlighted in the subtitle. */
@RunWith(RobolectricTestRunner.class)
public class AiSubtitleViewModelTest {

    private static BackendStandIn backend;

    /**
     * Runs once before the first test, so both tests share one backend and its tables.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s, idling the main looper each turn; on
     * timeout it just returns and the caller's assertions decide.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void hotTagsOfTheLiveComeMostSearchedFirst() throws Exception {
        // Two rows belong to live 905 and one to 906, so only growth (count 9) and rates (count 3)
        // are expected, in that order, while oil is left out despite its higher count.
        backend.table("hotTag").put("a", JSONObject.parseObject("{liveId:'905',tag:'rates',count:3}"));
        backend.table("hotTag").put("b", JSONObject.parseObject("{liveId:'905',tag:'growth',count:9}"));
        backend.table("hotTag").put("c", JSONObject.parseObject("{liveId:'906',tag:'oil',count:20}"));
        AiSubtitleViewModel viewModel = new AiSubtitleViewModel();

        viewModel.loadHotTags(905);

        await(() -> viewModel.getHotLiveTags().getValue().size() == 2);
        List<String> tags = new ArrayList<>();
        for (LiveHotTag tag : viewModel.getHotLiveTags().getValue()) {
            tags.add(tag.tag);
        }
        assertEquals(List.of("growth", "rates"), tags);
    }

    @Test
    public void aSearchResultHighlightsItsWordsAndTheNextSearchClearsThem() throws Exception {
        AiSubtitleViewModel viewModel = new AiSubtitleViewModel();
        SubtitleInfo subtitle = new SubtitleInfo();
        subtitle.itemList = new ArrayList<>();
        for (String line : new String[] {"Rates held steady", "Growth beat forecasts"}) {
            SubtitleItem item = new SubtitleItem();
            item.titles = List.of(line);
            subtitle.itemList.add(item);
        }
        viewModel.getPendingSubtitle().setValue(subtitle);
        SubtitleSearchResultItem result = new SubtitleSearchResultItem();
        // Index 1 selects the second line, "Growth beat forecasts", and positions 0 to 6 cover
        // "Growth", which is why the span is expected to end at 6.
        result.index = 1;
        result.positions = new ArrayList<>();
        SubtitleSearchResultItem.SubtitleSearchResultPosition position = new SubtitleSearchResultItem.SubtitleSearchResultPosition();
        position.startIndex = 0;
        position.endIndex = 6;
        result.positions.add(position);
        SubtitleItem growth = subtitle.itemList.get(1);

        new AiSearchResultCallback(null, viewModel).onList(List.of(result));
        await(() -> growth.highlights != null);

        assertEquals("Growth beat forecasts", growth.ss.toString());
        assertEquals(6, growth.ss.getSpanEnd(growth.highlights.get(0).span));
        // The first line had no match, so its highlights stay null.
        assertNull(subtitle.itemList.get(0).highlights);

        // An empty result list clears the highlights left by the previous search.
        new AiSearchResultCallback(null, viewModel).onList(List.of());
        await(() -> growth.highlights == null);
        assertNull(growth.highlights);
    }
}
