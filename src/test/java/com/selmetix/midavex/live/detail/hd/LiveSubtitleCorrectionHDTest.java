package com.selmetix.midavex.live.detail.hd;

import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.player.subtitle.bean.SubtitleItem;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;
import com.selmetix.midavex.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.main.module.live.R;
import j.k.h.e.subtitle.CorrectionSheet;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** A replay's AI subtitles in the large-screen room's left drawer: the language picked in the more sheet is listed, and a line's correction reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
public class LiveSubtitleCorrectionHDTest {

    /**
     * Flattens the fragment tree depth first: each fragment comes before its descendants,
     * recursing through every child manager.
     */
    private static List<Fragment> all(List<Fragment> fragments) {
        return fragments.stream().flatMap(f -> Stream.concat(Stream.of(f), all(f.getChildFragmentManager().getFragments()).stream()))
                .collect(Collectors.toList());
    }

    /**
     * Waits until some fragment of the type has a view, then returns the first fragment of that
     * type in tree order. If several exist, that need not be the one with a view.
     */
    private static <T extends Fragment> T shown(W3CLiveDetailActivity activity, Class<T> type) throws InterruptedException {
        await(() -> all(activity.getSupportFragmentManager().getFragments()).stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(all(activity.getSupportFragmentManager().getFragments()).stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void thePickedLanguagesLinesAreListedAndACorrectedLineIsSent() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        String chinese = MediaEndpoints.file(backend, "caption-7461-chn.vtt", "WEBVTT\n\n00:00:01.000 --> 00:00:03.000\n早上好\n"
                .getBytes(StandardCharsets.UTF_8));
        String english = MediaEndpoints.file(backend, "caption-7461-eng.vtt", ("WEBVTT\n\n00:00:01.000 --> 00:00:03.000\nGood morning\n\n"
                + "00:00:05.000 --> 00:00:07.000\nInflation eased\n").getBytes(StandardCharsets.UTF_8));
        // The record lists caption 31 as CHN and caption 32 as ENG; the picked option must map to
        // 32 below.
        backend.table("liveRecord").put("7461", JSONObject.parseObject("{liveId:7461,downloadUrl:'https://media.test/replay/7461.m3u8',"
                + "liveCaptionDTOS:[{id:31,captionType:'CHN',url:'" + chinese + "'},{id:32,captionType:'ENG',url:'" + english + "'}]}"));
        // The size before the test lets the check count only the row this test adds.
        Map<String, JSONObject> feedback = backend.table("captionFeedback");
        int sent = feedback.size();
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7461, "Inflation replay", 20, 1, ",currentState:3");
        ViewGroup items = room.findViewById(R.id.navi_item_container);
        // The room has loaded its replay captions once the AISubTitles item exists.
        await(() -> items.findViewWithTag("AISubTitles") != null);

        // the title bar's more button opens the more sheet with its subtitle row
        room.findViewById(R.id.room_more).performClick();
        View entry = shown(room, LiveMoreVerticalSheet.class).requireView().findViewById(R.id.sheet_subtitle);
        await(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        ViewGroup options = shown(room, AiSubtitleLanguageSelectSheet.class).requireView().findViewById(R.id.items_container);
        // More than one option is needed, because index 1 is clicked next.
        await(() -> options.getChildCount() > 1);
        options.getChildAt(1).performClick();
        // The pick is confirmed through the caption view model rather than the UI: its pending
        // subtitle must be caption 32.
        await(() -> room.getLiveHandle().getCaptionViewModel().getPendingSubtitle().getValue() != null
                && room.getLiveHandle().getCaptionViewModel().getPendingSubtitle().getValue().id == 32);

        items.findViewWithTag("AISubTitles").performClick();
        LiveAISubtitleFragment subtitles = shown(room, LiveAISubtitleFragment.class);
        ListView list = subtitles.requireView().findViewById(R.id.subtitle_content);
        // A 4000 px tall layout gives the ListView room to create a child for every row, including
        // the cue at 5 s.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int line = -1;
        // Scans adapter positions for the cue; entries that are not SubtitleItem are skipped, and
        // line stays -1 if none matches.
        for (int i = 0; i < list.getAdapter().getCount() && line < 0; i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SubtitleItem && ((SubtitleItem) item).titles.contains("Inflation eased")) line = i;
        }
        assertTrue("the English line is listed", line >= 0);
        // The listener is called directly. The child index is the position minus the first visible
        // position, because ListView children cover only the visible rows.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(line - list.getFirstVisiblePosition()), line, line);
        // Clicking the popup's content view opens the correction sheet.
        subtitles.popupWindow.getContentView().performClick();
        CorrectionSheet sheet = shown(room, CorrectionSheet.class);
        EditText edit = sheet.requireView().findViewById(app.client.live.feature.R.id.subtitle_correction_edit);
        // The sheet opens prefilled with the line's current text.
        assertEquals("Inflation eased", edit.getText().toString());

        // an empty correction is refused and the sheet stays
        edit.setText("");
        sheet.requireView().findViewById(app.client.live.feature.R.id.subtitle_correction_send).performClick();
        // A fixed 300 ms wait plus an idle gives any send time to arrive, so an unchanged size
        // shows nothing was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, feedback.size());
        assertTrue(sheet.isAdded());

        edit.setText("Inflation eased sharply");
        sheet.requireView().findViewById(app.client.live.feature.R.id.subtitle_correction_send).performClick();
        // An accepted correction adds exactly one row and dismisses the sheet.
        await(() -> feedback.size() == sent + 1 && !sheet.isAdded());
        // The new row is read under the key equal to the old size plus one.
        JSONObject sentLine = feedback.get(String.valueOf(sent + 1));
        assertEquals("32", sentLine.getString("captionId"));
        assertEquals("Inflation eased sharply", sentLine.getString("content"));
        // The cue start 00:00:05.000 is sent as 5000, in milliseconds.
        assertEquals("5000", sentLine.getString("startTime"));
        W3CLiveDetailActivityTest.close(room);
    }
}
