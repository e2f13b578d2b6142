/*
 * Checks the AI subtitle bottom sheet under Robolectric. A WebVTT text with three cues goes
 * through CaptionFileCallback into the live handle of a small host activity. Once the caption view
 * model holds a pending subtitle, the fragment is expected to list the cue texts in file order.
 * Its search button then puts a search fragment in the bottom-sheet container. There a word found
 * in no cue shows the empty view, and "rates" lists only the two cues containing it, whatever the
 * case. Between steps the main looper is idled so posted and background work can finish.
 */
package com.selmetix.midavex.live.room.ui.bottom.subtitle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.midavex.live.detail.CaptionFileCallback;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.live.footer.LiveContentProvider;
import app.live.nav.IdRes2;
import app.module.live.main.R;
import j.k.h.e.o0.liveroom.LiveRoomView;

/** The AI subtitles of a live: the caption file's lines are listed, and a search finds the lines with a word. */
@RunWith(RobolectricTestRunner.class)
public class LiveAISubtitleFragmentTest {

    /** The live room's host: its handle, a content area and the bottom sheet's container. */
    public static class Host extends AppCompatActivity implements LiveContentProvider {
        /**
         * Generated at runtime so it can't clash with a resource id; the subtitle fragment under
         * test is added into this container.
         */
        static final int CONTENT = View.generateViewId();
        CommonLiveHandle handle;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The handle is created and started before the views exist; getPresenter hands back
            // this same handle, which the test later feeds captions into.
            handle = new CommonLiveHandle(this);
            handle.onCreate();
            FrameLayout root = new FrameLayout(this);
            FrameLayout content = new FrameLayout(this);
            content.setId(CONTENT);
            FrameLayout sheet = new FrameLayout(this);
            // The sheet container carries the id where the test later expects the search fragment;
            // it is added after the content so it sits above it.
            sheet.setId(R.id.bottom_sheet_container);
            root.addView(content);
            root.addView(sheet);
            setContentView(root);
        }

        @Override
        public LiveRoomView getPresenter() {
            return handle;
        }
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 seconds, idling the main looper each round
     * so posted callbacks run; on timeout it returns quietly and leaves the failure to the next
     * assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> lines(ListView list, int textId) {
        // A ListView attaches child rows only when laid out, so it is measured and laid out at
        // 1080 by 4000 pixels, tall enough here for every row to be attached; only attached
        // children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // Children without a view of textId are skipped rather than failing the lookup.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void theCaptionFilesLinesAreListedAndASearchFindsTheLinesWithAWord() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        File vtt = new File(host.getCacheDir(), "caption.vtt");
        // Three cues, each a time range and one text line, separated by blank lines; the first
        // assertion expects exactly those three lines in this order.
        Files.writeString(vtt.toPath(), "WEBVTT\n\n00:00:01.000 --> 00:00:04.000\nRates were held\n\n"
                + "00:00:05.000 --> 00:00:08.000\nInflation eased\n\n00:00:09.000 --> 00:00:12.000\nThe rates outlook\n");
        LiveCaptionDTO caption = new LiveCaptionDTO();
        caption.captionType = "ai";
        new CaptionFileCallback(caption, host.handle).call(vtt);
        // Parsing the file completes asynchronously, so the fragment is only created after the
        // pending subtitle has been set.
        await(() -> host.handle.getCaptionViewModel().getPendingSubtitle().getValue() != null);

        LiveAISubtitleFragment fragment = new LiveAISubtitleFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(Host.CONTENT, fragment).commitNow();
        ListView list = fragment.requireView().findViewById(R.id.subtitle_content);
        assertEquals(List.of("Rates were held", "Inflation eased", "The rates outlook"), lines(list, IdRes2.subtitle));

        fragment.requireView().findViewById(R.id.search).performClick();
        // The click's fragment transaction is posted, so the looper is idled before the container
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AiSubtitleSearchResultFragment search = (AiSubtitleSearchResultFragment)
                host.getSupportFragmentManager().findFragmentById(R.id.bottom_sheet_container);
        EditText input = search.requireView().findViewById(R.id.search_input);
        input.setText("bonds");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "bonds" matches no cue, so the wait is for any result, even an empty one, and the empty
        // view is then expected to be visible.
        await(() -> search.getViewModel().getAiSearchResult().getValue() != null);
        assertEquals(View.VISIBLE, search.requireView().findViewById(R.id.search_empty).getVisibility());

        input.setText("rates");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The earlier search left a non-null but empty result, so this wait needs a non-empty list
        // to be sure the new search has finished.
        await(() -> !search.getViewModel().getAiSearchResult().getValue().results.isEmpty());
        ListView results = search.requireView().findViewById(R.id.result_list);
        // Result rows show the cue text in tv_content rather than in the subtitle view id used by
        // the main list.
        assertEquals(List.of("Rates were held", "The rates outlook"), lines(results, R.id.tv_content));
        com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.end(host);
    }
}
