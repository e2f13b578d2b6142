/*
 * Seeds two speakers and two adverts of different types in BackendStandIn, adds
 * HomeMainSpeakerHolderFragment to a bare FragmentActivity and checks its banner, its child
 * speaker list and a follow from a row. The fragment finds the list as the child tagged
 * speaker_content. Each step waits with await, because the banner, the list and the follow all
 * update asynchronously after the backend answers. The follow is checked both on the adapter's
 * Speaker object and in the backend's subscription table.
 */
package com.selmetix.midavex.home.main.modules.speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.analyst.api.data.Speaker;
import com.selmetix.midavex.live.analyst.list.SpeakerListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import advert.click.SpeakerBannerAdapter;
import app.common.CommonUtils;
import app.core.feature.live.R;
import stubs.backend.BackendStandIn;

/**
 * The home page's speaker tab: the banner shows the adverts of its type, the list the backend's
 * speakers by rising score, and following one from its row stores the follow and marks the row.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMainSpeakerHolderFragmentTest {

    /**
     * Returns when done holds or after 300 rounds of 20 ms, about six seconds; the caller's assert
     * then reports a timeout.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void speaker(BackendStandIn backend, int id, String name, long increment) {
        JSONObject row = new JSONObject();
        row.put("speakerId", id);
        row.put("name", name);
        row.put("scoreIncrement", increment);
        backend.table("speaker").put(String.valueOf(id), row);
    }

    private static void advert(BackendStandIn backend, String id, String type) {
        JSONObject row = new JSONObject();
        row.put("id", id);
        row.put("advertType", type);
        // Each advert's image url is built from its id, which the banner check compares against.
        row.put("adImgUrl", "http://127.0.0.1/" + id + ".png");
        backend.table("advert").put(id, row);
    }

    @Test
    public void showsAdvertsAndSpeakersAndFollowsOne() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("speaker").clear();
        speaker(backend, 1, "Steady", 3);
        speaker(backend, 2, "Rising", 30);
        // The shown advert type depends on the language: 122012 in English, 122011 otherwise; the
        // other advert gets the remaining type and must be left out of the banner.
        String shown = CommonUtils.isEnglish() ? "122012" : "122011";
        advert(backend, "shown", shown);
        advert(backend, "other", CommonUtils.isEnglish() ? "122011" : "122012");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeMainSpeakerHolderFragment fragment = new HomeMainSpeakerHolderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        SpeakerBannerAdapter banners = (SpeakerBannerAdapter)
                ((ViewPager2) fragment.requireView().findViewById(R.id.home_speaker_banner)).getAdapter();
        await(() -> banners.getItemCount() > 0);
        // Only the advert of the shown type reaches the banner.
        assertEquals(1, banners.getItemCount());
        assertEquals("http://127.0.0.1/shown.png", banners.getBanners().get(0).adImgUrl);

        SpeakerListFragment list = (SpeakerListFragment) fragment.getChildFragmentManager().findFragmentByTag("speaker_content");
        // Two rows, with Rising first: score increment 30 against 3.
        await(() -> list.getHotSpeakerAdapter().dataSize() == 2);
        Speaker first = list.getHotSpeakerAdapter().getItem(0);
        assertEquals("Rising", first.name);

        RecyclerView rows = list.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // Rows come after the adapter's headers, so the first speaker sits at position
        // headerSize().
        TextView follow = rows.findViewHolderForAdapterPosition(list.getHotSpeakerAdapter().headerSize()).itemView.findViewById(R.id.analyst_follow_btn);
        follow.performClick();
        // first is the adapter's own Speaker object, so its isSubscribe flag turns true once the
        // follow has gone through.
        await(() -> first.isSubscribe);
        assertTrue(first.isSubscribe);
        // The backend keeps the follow under a key ending in /speaker/2, Rising's id.
        assertTrue(backend.table("subscription").keySet().stream().anyMatch(k -> k.endsWith("/speaker/2")));
    }
}
