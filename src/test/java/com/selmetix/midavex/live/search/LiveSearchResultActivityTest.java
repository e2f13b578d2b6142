/*
 * Walks a search from the home screen. Home's search bar starts SearchLiveRoomActivity, a search
 * typed there starts LiveSearchResultActivity, and each activity is built from the intent the
 * previous one recorded. The backend tables are cleared and seeded with Solar and Oil rows. The
 * all tab is expected to show only matching anchors, columns, speakers and lives, with the
 * followed speaker's button reading as followed. The lives' state filter should keep only the
 * Solar live with currentState 1, and the column tab only the Solar column. The find and fragment
 * helpers are also used by LiveSearchResultFiltersTest.
 */
package com.selmetix.midavex.live.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.selmetix.midavex.home.MidavexHomeActivity;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultColumnListFragment;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultLiveWrapFragment;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultRootFragment;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultTopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import app.home.LibRes;
import app.live.nav.IdRes2;
import app.res.IdRes;
import stubs.backend.BackendStandIn;

/** A search typed on the search page that home's search bar opens shows its results in the result page's tabs (a followed speaker as followed), and the lives' state filter narrows the lives. */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchResultActivityTest {

    /**
     * Up to 300 rounds of 20 ms, about 6 seconds, idling the main looper each round; it returns
     * silently on timeout, so callers assert afterward.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly and which
     * is shown; isShown is false if the view or any ancestor is hidden, so text in a hidden tab
     * doesn't count.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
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

    /**
     * Depth-first over the manager's fragments and then each one's child manager, returning the
     * first instance of the type found, or null.
     */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A start may be recorded on the activity's shadow or the application's, depending on which
     * context made it; the activity is tried first.
     */
    private static Intent next(FragmentActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /**
     * The fields alternate name and value: "anchorId", 51, "displayName", "Solar Capital" gives
     * {anchorId:51, displayName:"Solar Capital"}. An odd count throws at fields[i + 1], and a
     * non-String name throws ClassCastException.
     */
    private static void row(BackendStandIn backend, String table, String key, Object... fields) {
        // The true flag keeps the fields in insertion order.
        JSONObject row = new JSONObject(true);
        for (int i = 0; i < fields.length; i += 2) {
            row.put((String) fields[i], fields[i + 1]);
        }
        backend.table(table).put(key, row);
    }

    @Test
    public void aSearchFromHomeShowsItsResultsInTheTabs() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // These tables are cleared so rows from other tests can't match "Solar"; subscription is
        // not cleared, and its row is removed again further down.
        for (String table : new String[] {"live", "anchor", "column", "speaker"}) {
            backend.table(table).clear();
        }
        // Two lives contain "Solar" and differ in currentState, 3 and 1, so the state filter can
        // tell them apart; the Oil live must never show.
        row(backend, "live", "41", "liveId", 41, "title", "Solar fab tour", "iconId", "c41", "currentState", 3, "startTime", "2026-12-01 10:00:00");
        row(backend, "live", "43", "liveId", 43, "title", "Solar panel preview", "iconId", "c43", "currentState", 1, "startTime", "2026-11-30 10:00:00");
        row(backend, "live", "42", "liveId", 42, "title", "Oil weekly", "iconId", "c42", "currentState", 3, "startTime", "2026-12-02 10:00:00");
        row(backend, "anchor", "51", "anchorId", 51, "displayName", "Solar Capital");
        row(backend, "column", "61", "pclColumnId", 61, "title", "Solar notes");
        row(backend, "column", "62", "pclColumnId", 62, "title", "Oil notes");
        row(backend, "speaker", "71", "speakerId", 71, "name", "Solar Li");
        // Records account "guest" as following speaker 71, which is what makes the follow button
        // read as followed.
        row(backend, "subscription", "guest/speaker/71", "kind", "speaker", "account", "guest", "speakerId", 71);

        MidavexHomeActivity home = Robolectric.buildActivity(MidavexHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(LibRes.id.home_search).performClick();
        Intent search = next(home);
        assertEquals(SearchLiveRoomActivity.class.getName(), search.getComponent().getClassName());
        SearchLiveRoomActivity page = Robolectric.buildActivity(SearchLiveRoomActivity.class, search).setup().get();
        EditText box = page.findViewById(IdRes.ed_search);
        box.setText("Solar");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = next(page);
        assertEquals(LiveSearchResultActivity.class.getName(), results.getComponent().getClassName());

        LiveSearchResultActivity activity = Robolectric.buildActivity(LiveSearchResultActivity.class, results).setup().get();
        View root = activity.getWindow().getDecorView();
        // the all tab: the anchor, column and speaker that match, over the matching lives
        await(() -> find(root, "Solar fab tour") != null && find(root, "Solar Li") != null);
        assertNotNull(find(root, "Solar Capital"));
        assertNotNull(find(root, "Solar notes"));
        assertNotNull(find(root, "Solar fab tour"));
        assertNull(find(root, "Oil weekly"));
        // the speaker the account follows shows as followed
        LiveSearchResultTopFragment top = fragment(activity.getSupportFragmentManager(), LiveSearchResultTopFragment.class);
        // The follow button is looked up inside the speaker container of the top fragment, so a
        // follow button elsewhere can't answer.
        TextView follow = top.requireView().findViewById(IdRes.speaker_container).findViewById(com.selmetix.midavex.live.R.id.analyst_follow_btn);
        assertEquals(activity.getString(com.selmetix.midavex.live.R.string.anchor_followed), follow.getText().toString());
        // The follow row is removed so it doesn't stay behind in the subscription table.
        backend.table("subscription").remove("guest/speaker/71");

        // the lives' state filter: the first state keeps the matching lives in that state
        LiveSearchResultLiveWrapFragment lives = fragment(activity.getSupportFragmentManager(), LiveSearchResultLiveWrapFragment.class);
        // The filter's child at index 1 is clicked; with this data only the currentState 1 live,
        // "Solar panel preview", is expected to remain.
        lives.statusFilterContainer.getChildAt(1).performClick();
        await(() -> find(lives.requireView(), "Solar fab tour") == null && find(lives.requireView(), "Solar panel preview") != null);
        assertNull(find(lives.requireView(), "Solar fab tour"));
        assertNotNull(find(lives.requireView(), "Solar panel preview"));

        // the column tab lists the matching columns only
        LiveSearchResultRootFragment tabs = (LiveSearchResultRootFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.selmetix.midavex.live.R.id.search_result_fragment);
        TabLayout tabLayout = tabs.requireView().findViewById(IdRes2.search_result_root_tabs);
        // Index 2 is the column tab, which the tag check at the end confirms.
        tabLayout.getTabAt(2).select();
        // A one-element array lets the lambda store the fragment it finds, since a lambda can only
        // capture effectively final locals.
        Fragment[] columns = new Fragment[1];
        await(() -> {
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
                if (f instanceof LiveSearchResultColumnListFragment && f.getView() != null) {
                    columns[0] = f;
                }
            }
            // A column fragment only counts once its view exists and already shows "Solar notes".
            return columns[0] != null && find(columns[0].getView(), "Solar notes") != null;
        });
        assertNotNull(find(columns[0].getView(), "Solar notes"));
        assertNull(find(columns[0].getView(), "Oil notes"));
        // The selected tab's tag confirms which tab index 2 opened.
        assertEquals("3C-Search-Column", tabs.getCurrentTabTag());
    }
}
