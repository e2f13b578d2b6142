/*
 * Checks, under Robolectric, that the realtime caption fragment merges pushed caption items by
 * sentence and that a refresh loads earlier captions from the backend ahead of them. Host builds a
 * CommonLiveHandle with a CaptionList for 7301 and serves it as the presenter. receive pushes an
 * item to every listener registered with the LiveRoomManager singleton, shown lays out the
 * RecyclerView to read its row texts, and await pumps the main looper until a condition holds. The
 * backend's caption table must be filled before the host is built.
 */
package com.selmetix.midavex.live.detail.content.caption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.live.footer.LiveContentProvider;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import j.k.h.e.o0.liveroom.LiveRoomView;
import j.k.h.e.subtitle.CaptionList;
import stubs.backend.BackendStandIn;

/** The realtime captions of a live: items from the room's caption group merge into the list, a pull fetches the earlier ones. */
@RunWith(RobolectricTestRunner.class)
public class LiveRealtimeCaptionFragmentTest {

    /** The live room's host as W3CLiveDetailActivity sets it up: its handle, with the live's CaptionList. */
    public static class Host extends AppCompatActivity implements LiveContentProvider {
        /**
         * Set in onCreate; the test reads its captionList to know when the refresh has landed.
         */
        CommonLiveHandle handle;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The handle is created and started before its captionList is replaced, so the
            // fragment, added later, finds the list for 7301, the same id the pushed items and
            // stored rows carry.
            handle = new CommonLiveHandle(this);
            handle.onCreate();
            handle.captionList = new CaptionList(7301);
        }

        @Override
        public LiveRoomView getPresenter() {
            return handle;
        }
    }

    /**
     * Shared by the whole class and started once, so every test sees the same tables.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus a drain of the main looper, so results posted
        // back from other threads get run; after about 5 seconds it returns without failing and
        // the next assertion reports the outcome.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Hands an item to the room's listeners, as RtcTimManager does with a caption group message. */
    private static void receive(int sentenceId, String resultType, String text) {
        RealtimeCaptionItem item = new RealtimeCaptionItem();
        item.liveId = 7301;
        item.sentenceId = sentenceId;
        item.resultType = resultType;
        item.text = text;
        // Iterates a copy, so a listener that registers or unregisters during its callback can't
        // change the collection under the loop.
        for (LiveRoomListener listener : new ArrayList<>(LiveRoomManager.getInstance().listeners)) {
            listener.onCaptionItem(item);
        }
        // Runs whatever the listeners posted to the main thread, so the caller sees the updated
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> shown(LiveRealtimeCaptionFragment fragment) {
        RecyclerView list = fragment.requireView().findViewById(app.core.module.live.R.id.realtime_caption_list);
        // An exact 1080 by 1920 measure and layout makes the RecyclerView create its rows; without
        // a layout pass it has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        // Only attached children are read, which are the rows laid out, in display order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(app.live.R.id.tv_subtitle)).getText().toString());
        }
        return texts;
    }

    @Test
    public void captionsMergeBySentenceAndAPullAddsTheEarlierOnes() throws Exception {
        for (int id = 1; id <= 3; id++) {
            backend.table("caption").put("7301/" + id, JSONObject.parseObject(
                    "{liveId:7301,sentenceId:" + id + ",resultType:'final_en',text:'Earlier " + id + "'}"));
        }
        // A Chinese final for sentence 3 under its own key; the assertion after the refresh
        // expects no row with its text.
        backend.table("caption").put("7301/zh/3", JSONObject.parseObject("{liveId:7301,sentenceId:3,resultType:'final_zh',text:'Chinese'}"));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LiveRealtimeCaptionFragment fragment = new LiveRealtimeCaptionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View connecting = fragment.requireView().findViewById(app.core.module.live.R.id.caption_connecting);
        assertEquals(View.VISIBLE, connecting.getVisibility());

        // Worked case: the English final for sentence 4 replaces its partial, the Chinese final
        // adds no row, and sentence 5's partial shows on its own, giving exactly two rows.
        receive(4, "mid_en", "Rates");
        receive(4, "final_en", "Rates hold steady");
        receive(4, "final_zh", "Chinese line");
        receive(5, "mid_en", "Next");

        assertEquals(View.GONE, connecting.getVisibility());
        assertEquals(List.of("Rates hold steady", "Next"), shown(fragment));

        // Called directly with the layout, as a pull on it would.
        fragment.onRefresh(fragment.requireView().<SmartRefreshLayout>findViewById(app.core.module.live.R.id.subtitle_refreshLayout));
        // The fetch completes off the main thread; waits until the list holds more than the two
        // pushed sentences.
        await(() -> host.handle.captionList.getCount() > 2);

        assertEquals(List.of("Earlier 1", "Earlier 2", "Earlier 3", "Rates hold steady", "Next"), shown(fragment));
        com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.end(host);
    }
}
