/*
 * Hosts the Q&A panel in a minimal activity whose room view model is set to room 61. A question
 * for live 61 is seeded, and the panel's "all" page must show it with its answer. A question typed
 * into the input and sent must then show first on the "mine" page with the reviewing state, and
 * the input must be cleared. Rows are read by laying out each page's list by hand.
 */
package com.selmetix.midavex.live.qa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.core.module.live.R;
import app.live.footer.LiveRoomViewModel;
import stubs.backend.BackendStandIn;

/**
 * The room's Q&A panel: the "all" page lists the live's public questions with their answers, and a
 * question asked from the input shows on the "mine" page, waiting for review.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveQaFragmentTest {

    /**
     * The theme is set before super.onCreate because AppCompat views need it during creation.
     */
    public static class Room extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            // Room id 61 matches the liveId of the seeded question. The view model's room info
            // must already hold a value here, or this line throws.
            new ViewModelProvider(this).get(LiveRoomViewModel.class).roomInfo.getValue().rtcRoomId = 61;
        }
    }

    /**
     * Polls up to 500 times every 10 ms; a timeout just returns, so the assertion after it fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first row as question text, " | ", then the answer for page type 0 or the review
     * state for any other type. It returns null while the page has no view or too few rows, so a
     * polling call keeps waiting.
     */
    private static String firstQuestion(LiveQaFragment panel, int listType) {
        for (Fragment page : panel.getChildFragmentManager().getFragments()) {
            if (page instanceof LiveQaListFragment && ((LiveQaListFragment) page).getListType() == listType
                    && page.getView() != null) {
                RecyclerView list = page.getView().findViewById(R.id.qa_list);
                // Robolectric runs no layout pass on its own, so the list is measured and laid out
                // at 1000 by 2000 to bind its rows.
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                if (list.getChildCount() > 1) {
                    return ((TextView) list.getChildAt(0).findViewById(R.id.q_content)).getText() + " | "
                            + ((TextView) list.getChildAt(0).findViewById(listType == 0 ? R.id.a_content : R.id.qa_state)).getText();
                }
            }
        }
        return null;
    }

    @Test
    public void allListsTheAnsweredQuestionsAndAnAskedOneShowsInMine() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Status 20 for both show and answer is the state this test expects the public page to
        // list.
        JSONObject answered = JSONObject.parseObject("{qaId:900,liveId:61,content:'Is the dividend safe?',userName:'ann',"
                + "account:'ann',showStatus:20,answerStatus:20,answerName:'CFO',answerContent:'Yes, for this year.'}");
        backend.table("liveQa").put("900", answered);

        Room room = Robolectric.buildActivity(Room.class).setup().get();
        LiveQaFragment panel = new LiveQaFragment();
        // commitNow attaches the panel at once, so its view and child pages exist before polling
        // starts.
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        await(() -> firstQuestion(panel, 0) != null);
        assertEquals("Is the dividend safe? | Yes, for this year.", firstQuestion(panel, 0));

        EditText input = panel.requireView().findViewById(R.id.qa_input);
        input.setText("Will margins hold?");
        // The send action on the input is what submits the question; no button is pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The "mine" page has to be chosen before its list fragment gets a view to read.
        panel.requireView().findViewById(R.id.my_qa).performClick();
        await(() -> firstQuestion(panel, 1) != null);
        // A freshly asked question is expected to show the reviewing string rather than an answer.
        assertEquals("Will margins hold? | " + room.getString(R.string.lib_live_qa_state_auditing), firstQuestion(panel, 1));
        // The input is expected to be emptied once the question is sent.
        assertEquals("", input.getText().toString());
    }
}
