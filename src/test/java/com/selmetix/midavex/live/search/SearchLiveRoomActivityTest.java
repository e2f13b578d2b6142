package com.selmetix.midavex.live.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Supplier;

import app.calendar.EncryptedPrefs;
import app.res.IdRes;
import stubs.backend.BackendStandIn;

/**
 * The search page: the hot words, the suggestions of the typed text, a picked suggestion opening
 * the results and staying in the history that the page shows next time.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLiveRoomActivityTest {

    /**
     * Up to 300 tries of 20 ms, idling the main looper between checks. A timeout returns normally,
     * so the assertion after it reports the failure.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string
     * exactly. It returns the first match in child order, or null when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void suggestsSearchesAndKeepsTheKeyword() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("live").clear();
        backend.table("hotWord").clear();
        backend.table("live").put("7", new JSONObject(true).fluentPut("liveId", 7).fluentPut("title", "Chips outlook")
                .fluentPut("startTime", "2026-12-01 10:00:00"));
        backend.table("live").put("8", new JSONObject(true).fluentPut("liveId", 8).fluentPut("title", "Oil weekly")
                .fluentPut("startTime", "2026-12-02 10:00:00"));
        backend.table("hotWord").put("w", new JSONObject(true).fluentPut("word", "Energy").fluentPut("rank", 1));
        // Empties the history stored under the key built from the status code, so the later
        // history check can only pass from this test's saved keyword.
        EncryptedPrefs.InstanceHolder.instance.putString("sp_search_history" + midavex.api.RoomUtils.getStatusCode(), "");

        SearchLiveRoomActivity activity = Robolectric.buildActivity(SearchLiveRoomActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> find(root, "Energy") != null);
        assertNotNull("hot word shown", find(root, "Energy"));

        EditText box = activity.findViewById(IdRes.ed_search);
        box.setText("Chip");
        View[] suggestions = new View[1];
        // A one-slot array lets the lambda keep the fragment's view once it exists; the view is
        // null until the association fragment has one.
        await(() -> (suggestions[0] = activity.getFragmentAssociation().getView()) != null
                && find(suggestions[0], "Chips outlook") != null);
        assertNotNull("suggested", find(suggestions[0], "Chips outlook"));
        // Oil weekly lacks the typed text, so it must not be suggested.
        assertEquals(null, find(suggestions[0], "Oil weekly"));

        // the suggestion's row holds the click
        ((View) find(suggestions[0], "Chips outlook").getParent()).performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Chips outlook", results.getStringExtra("keyword"));
        // Advances the main looper's clock 600 ms so work posted with a delay up to that runs. It
        // then polls until the decrypted history contains the keyword.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String key = "sp_search_history" + midavex.api.RoomUtils.getStatusCode();
        await(() -> EncryptedPrefs.InstanceHolder.instance.getDecryptedString(key, "").contains("Chips outlook"));

        SearchLiveRoomActivity again = Robolectric.buildActivity(SearchLiveRoomActivity.class).setup().get();
        View history = again.findViewById(com.selmetix.midavex.live.R.id.flexLayout_history);
        await(() -> find(history, "Chips outlook") != null);
        assertNotNull("keyword kept in the history", find(history, "Chips outlook"));
        // the keyboard's search action with blank text opens nothing
        ((EditText) again.findViewById(IdRes.ed_search)).setText("  ");
        ((EditText) again.findViewById(IdRes.ed_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}
