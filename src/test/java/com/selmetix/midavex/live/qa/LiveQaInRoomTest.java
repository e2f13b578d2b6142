/*
 * Runs on a large landscape tablet configuration and opens a full room for live 7951. It sends the
 * room's "q&a" event and finds the Q&A panel inside the left drawer under that tag. It checks that
 * the first row is this live's question. It then sends a new question from the input and checks
 * that the backend stores it with live 7951. One question from another live is seeded as well.
 */
package com.selmetix.midavex.live.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.hd.LiveLeftContentDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.module.live.R;
import stubs.backend.BackendStandIn;

/**
 * The room's Q&A, where the room routes it: its "q&a" content opens in the large-screen room's left
 * drawer (the phone's content panel has no page for it), lists the live's questions and takes one asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
public class LiveQaInRoomTest {

    /**
     * Same row lookup as the panel test, but returns only the question text of the first row.
     */
    private static String firstRow(Fragment panel, int listType) {
        for (Fragment page : panel.getChildFragmentManager().getFragments()) {
            if (page instanceof LiveQaListFragment && ((LiveQaListFragment) page).getListType() == listType && page.getView() != null) {
                RecyclerView list = page.getView().findViewById(R.id.qa_list);
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                if (list.getChildCount() > 1) {
                    return ((TextView) list.getChildAt(0).findViewById(R.id.q_content)).getText().toString();
                }
            }
        }
        return null;
    }

    @Test
    public void theRoomsQaOpensInTheLeftDrawerWithTheLivesQuestionsAndTakesOneAsked() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Question 951 belongs to the room's live.
        backend.table("liveQa").put("951", JSONObject.parseObject("{qaId:951,liveId:7951,content:'Capex next year?',userName:'ann',"
                + "account:'ann',showStatus:20,answerStatus:20,answerName:'CFO',answerContent:'Flat.'}"));
        // Question 952 belongs to live 7000, so its text must not come up as the first row of this
        // room.
        backend.table("liveQa").put("952", JSONObject.parseObject("{qaId:952,liveId:7000,content:'Another live',userName:'bo',"
                + "account:'bo',showStatus:20,answerStatus:20,answerName:'CEO',answerContent:'No.'}"));
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7951, "Tablet Q&A", 20, 1);

        // The event name alone routes the content; no bundle is passed.
        activity.getLiveHandle().sendEventWithBundle("q&a", null);
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if no left drawer fragment exists, which happens when the room does not
        // take the large-screen layout.
        LiveLeftContentDrawer drawer = (LiveLeftContentDrawer) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveLeftContentDrawer).findFirst().get();
        // The drawer adds the panel as a child under the event's name.
        Fragment panel = drawer.getChildFragmentManager().findFragmentByTag("q&a");
        assertTrue(panel instanceof LiveQaFragment);
        W3CLiveDetailActivityTest.await(() -> firstRow(panel, 0) != null);
        assertEquals("Capex next year?", firstRow(panel, 0));

        EditText input = panel.requireView().findViewById(R.id.qa_input);
        input.setText("Any buyback?");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Two seeded rows plus the new one make three.
        W3CLiveDetailActivityTest.await(() -> backend.table("liveQa").size() == 3);
        // The stored row must carry both the typed text and the room's live id, not just the text.
        assertTrue(backend.table("liveQa").values().stream()
                .anyMatch(q -> "Any buyback?".equals(q.getString("content")) && q.getIntValue("liveId") == 7951));
        W3CLiveDetailActivityTest.close(activity);
    }
}
