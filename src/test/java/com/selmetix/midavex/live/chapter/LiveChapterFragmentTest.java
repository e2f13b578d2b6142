package com.selmetix.midavex.live.chapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.main.module.live.R;
import stubs.backend.BackendStandIn;

/** A replay's chapters: the player's label names the chapter playing, a tap on it lists the chapters, a chapter seeks the replay. */
@RunWith(RobolectricTestRunner.class)
public class LiveChapterFragmentTest {

    /**
     * Polls up to 300 times. Each pass sleeps 10 ms and then advances the main looper's clock by
     * 500 ms, so delayed posts run as well as queued ones, up to 150 s of looper time in all. When
     * the condition never holds it returns without failing, and the assertion after it fails
     * instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /**
     * Flattens the fragment tree depth first, each fragment before its children, because the
     * chapter list is looked up without knowing which child manager holds it.
     */
    private static List<Fragment> all(List<Fragment> fragments) {
        return fragments.stream().flatMap(f -> java.util.stream.Stream.concat(java.util.stream.Stream.of(f),
                all(f.getChildFragmentManager().getFragments()).stream())).collect(Collectors.toList());
    }

    @Test
    public void theChapterLabelListsTheChaptersAndAChapterSeeksTheReplay() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("liveRecord").put("7421", JSONObject.parseObject("{liveId:7421,downloadUrl:'https://media.test/replay/7421.m3u8'}"));
        // Chapter times read as hours:minutes:seconds, so the third chapter starts at 300 s.
        backend.table("digest").put("7421", JSONObject.parseObject("{digestStatus:1,digestTags:[{time:'00:00:00',subTitle:'Opening'},"
                + "{time:'00:02:00',subTitle:'Spreads'},{time:'00:05:00',subTitle:'Defaults'}]}"));
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7421, "Credit chapters", 20, 1, ",currentState:3");
        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.live_detail_content);
        LivePlayerFragment player = W3CLiveDetailActivityTest.player(W3CLiveDetailActivityTest.child(room, R.id.live_top));

        // Playback starts at the beginning, inside the first chapter's range, so the label should
        // settle on "Opening".
        TextView label = player.playerView.indicatorContent;
        await(() -> "Opening".equals(label.getText().toString()));
        assertEquals("Opening", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());

        label.performClick();
        await(() -> all(activity.getSupportFragmentManager().getFragments()).stream()
                .anyMatch(f -> f instanceof LiveChapterFragment && f.getView() != null));
        LiveChapterFragment chapters = (LiveChapterFragment) all(activity.getSupportFragmentManager().getFragments()).stream()
                .filter(LiveChapterFragment.class::isInstance).findFirst().get();
        ListView list = chapters.requireView().findViewById(R.id.chapter_list);
        // The list gets a manual measure and layout at 1080×1920 because it has no child views
        // before a layout pass, and getChildAt would then return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // three chapters and the footer
        assertEquals(4, list.getCount());
        View defaults = list.getChildAt(2);
        assertEquals("00:05:00", ((TextView) defaults.findViewById(R.id.chapter_start_time)).getText().toString());
        assertEquals("Defaults", ((TextView) defaults.findViewById(R.id.chapter_content)).getText().toString());

        // Position and id are both 2, the third chapter. The expected 301000 ms is that chapter's
        // 300000 ms start plus 1000 ms.
        list.performItemClick(defaults, 2, 2);
        assertEquals(301000, player.playerView.getCurrentPosition());
        await(() -> "Defaults".equals(label.getText().toString()));
        assertEquals("Defaults", label.getText().toString());

        W3CLiveDetailActivityTest.close(activity);
    }
}
