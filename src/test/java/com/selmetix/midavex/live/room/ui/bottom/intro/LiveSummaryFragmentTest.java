/*
 * Opens the detail activity with live data in the backend and checks the summary tab's
 * LiveSummaryInfoView. The tests cover title, description and speaker, the loaded documents, the
 * lives of the live's column together with the column sheet, and a replay's digest tags. summaryOf
 * finds the summary fragment nested in the detail content fragment and waits until a chosen
 * section turns visible, because each section fills in only once its data arrives. The documents
 * and column tests remove their backend rows at the end.
 */
package com.selmetix.midavex.live.room.ui.bottom.intro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.listener.ChatTabInRoomTest;
import app.main.module.live.R;
import com.selmetix.midavex.live.document.LiveDocumentRoomTest;
import com.selmetix.midavex.live.room.ui.bottom.column.LiveColumnDetailFragmentV2;
import stubs.backend.BackendStandIn;

/** The room's summary tab: the live's title, intro, speakers, documents and its column's lives, as the backend holds them. */
@RunWith(RobolectricTestRunner.class)
public class LiveSummaryFragmentTest {

    /**
     * Waits for at most 500 rounds of 10 ms for the section with viewId to become visible, then
     * answers the info view either way, so a timeout shows up in the caller's assertions.
     */
    private static LiveSummaryInfoView summaryOf(W3CLiveDetailActivity activity, int viewId) throws InterruptedException {
        LiveSummaryFragment summary = (LiveSummaryFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.live_detail_content).getChildFragmentManager().findFragmentById(R.id.live_summary);
        LiveSummaryInfoView info = summary.summaryView;
        for (int i = 0; i < 500 && info.findViewById(viewId).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return info;
    }

    @Test
    public void aViewerSeesTheSummaryOfTheLive() throws Exception {
        // The key is the live id and an index joined by a slash; the live below is opened with
        // existSpeaker true.
        BackendStandIn.start().table("liveSpeaker").put("7401/1", JSONObject.parseObject(
                "{liveId:7401,speakerId:31,name:'Ana Reyes',title:'Chief economist',anchorDisplayName:'Harbor Research',brief:'Rates and credit'}"));
        // The extra text adds the description and existSpeaker fields to the live's info.
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7401, "Rates outlook", 20, 1,
                ",description:'<p>The year ahead for rates</p>',existSpeaker:true");
        LiveSummaryInfoView info = summaryOf(activity, R.id.speaker_layout);

        assertEquals("Rates outlook", ((TextView) info.findViewById(R.id.tvLiveTitle)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.live_detail_des).getVisibility());
        // The description's HTML is kept as the web view's tag, exactly as the backend sent it.
        assertEquals("<p>The year ahead for rates</p>", info.findViewById(R.id.live_des_web).getTag());
        assertEquals("Ana Reyes", ((TextView) info.findViewById(R.id.speaker_name)).getText().toString());
        // The speaker line joins the display name and the title with two spaces.
        assertEquals("Harbor Research  Chief economist", ((TextView) info.findViewById(R.id.speaker_title)).getText().toString());
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void theSummaryListsTheDocumentsThatTheRoomLoaded() throws Exception {
        BackendStandIn.start().table("liveFile").put("8403", JSONObject.parseObject(
                "{fileId:8403,liveId:7403,fileName:'Q4 deck.pdf',convertedFiles:[{objectId:'c0'}]}"));
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7403, "Guidance", 20, 1);
        // the room's document page loads the live's files
        activity.getLiveHandle().showToast("document");

        // The documents section becomes visible only after the document page has loaded the live's
        // file.
        ViewGroup docs = summaryOf(activity, R.id.docs_layout).findViewById(R.id.live_detail_doc_list_container);
        assertEquals(1, docs.getChildCount());
        assertEquals("Q4 deck.pdf", ((TextView) docs.getChildAt(0).findViewById(R.id.doc_name)).getText().toString());
        // Removes the file row so other tests that read liveFile don't list it.
        BackendStandIn.start().table("liveFile").remove("8403");
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void theSummaryAndTheColumnSheetShowTheLivesOfTheLivesColumn() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("live").put("7404", JSONObject.parseObject("{liveId:7404,title:'Rates, part one',pclColumnId:61,currentState:2,startTime:'2026-12-17 02:00:00'}"));
        backend.table("live").put("7405", JSONObject.parseObject("{liveId:7405,title:'Rates, part two',pclColumnId:61,currentState:1,startTime:'2026-12-24 02:00:00'}"));
        // the live's info ends where its column's detail begins
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7404, "Rates, part one", 20, 1, "},livePclColumnDetail:{pclColumnId:61,title:'Rates series'");
        LiveSummaryInfoView info = summaryOf(activity, R.id.column_layout);
        ViewGroup cards = info.findViewById(R.id.live_column_live_container);
        // Waits until both column lives show as cards. The first card then holds part two, ahead
        // of the live that is open.
        W3CLiveDetailActivityTest.await(() -> cards.getChildCount() == 2);
        assertEquals("Rates, part two", ((TextView) cards.getChildAt(0).findViewById(R.id.live_title)).getText().toString());

        // Clicking the column header opens LiveColumnDetailFragmentV2, which lists the column's
        // lives.
        info.findViewById(R.id.live_column_top).performClick();
        View list = LiveDocumentRoomTest.shown(activity, LiveColumnDetailFragmentV2.class).requireView().findViewById(R.id.smartRecyclerView);
        // Laid out by hand so that its rows exist for item to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View playing = ChatTabInRoomTest.item(list, "Rates, part one");
        // The playing tag sits next to the title, so it is found through the title's parent, and
        // only the open live's row should show it.
        assertEquals(View.VISIBLE, ((View) playing.getParent()).findViewById(R.id.live_playing_tag).getVisibility());
        // Both column rows are removed so that later tests reading the live table don't see them.
        backend.table("live").remove("7404");
        backend.table("live").remove("7405");
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void theReplaysSummaryShowsItsAiDigestByTime() throws Exception {
        // A digest with status 1 and two time tags, for a live that is opened below with
        // currentState 3 as a replay.
        BackendStandIn.start().table("digest").put("7402", JSONObject.parseObject(
                "{digestStatus:1,digestTags:[{time:'00:01:05',subTitle:'Spreads'},{time:'00:10:00',subTitle:'Defaults'}]}"));
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7402, "Credit week", 20, 1, ",currentState:3");

        // Waits on the tags view itself, then expects one row per tag in the order the backend
        // gave them.
        ViewGroup tags = summaryOf(activity, R.id.live_digest_tags).findViewById(R.id.live_digest_tags);
        assertEquals(2, tags.getChildCount());
        assertEquals("00:01:05", ((TextView) tags.getChildAt(0).findViewById(R.id.tag_time)).getText().toString());
        assertEquals("Defaults", ((TextView) tags.getChildAt(1).findViewById(R.id.tag_content)).getText().toString());
        W3CLiveDetailActivityTest.close(activity);
    }
}
