/*
 * Covers the drafts list as the live setup page reaches it. The page shell's openNativePage
 * handler, given page 2, starts LiveDraftActivity for a result. The picked draft is handed back
 * through receiveResult, and the page should then load a javascript: URL that calls onDraft with
 * the draft and the page number. The second test clears the whole box from the title bar and
 * checks that only state-3 rows leave the table. Both tests seed through lives(), which first
 * drops the account's earlier rows.
 */
package com.selmetix.midavex.live.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.web.ui.W3CWebView;
import com.selmetix.midavex.live.setup.SetupRoadshowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.live.nav.IdRes2;
import app.live.nav.R;
import app.web.callback.WebChromeListener;
import stubs.backend.BackendStandIn;

/** The drafts as the live setup page opens them: the picked draft goes back to the page, and the whole box can be cleared. */
@RunWith(RobolectricTestRunner.class)
public class LiveDraftFromPageTest {

    /**
     * Same polling as the drafts list test, but it asserts the condition at the end, so a timeout
     * fails right here.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The account's lives: its earlier drafts are gone, these are added (state 3 is a draft). */
    private static Map<String, JSONObject> lives(Object[][] rows) throws Exception {
        Map<String, JSONObject> lives = BackendStandIn.start().table("myLive");
        // Removing by account, not clearing, keeps other accounts' rows in the shared table;
        // removeIf on values() deletes from the map itself.
        lives.values().removeIf(row -> "guest".equals(row.getString("account")));
        for (Object[] values : rows) {
            JSONObject row = new JSONObject();
            // Each row array is {id, title, state}; the id also becomes the string key.
            row.put("liveId", values[0]);
            row.put("title", values[1]);
            row.put("startTime", "2026-12-22 09:00:00");
            row.put("liveState", values[2]);
            row.put("account", "guest");
            lives.put(String.valueOf(values[0]), row);
        }
        return lives;
    }

    /**
     * Gives the list a 480x800 layout pass so getChildAt has row views to click.
     */
    private static RecyclerView laidOut(LiveDraftActivity drafts) {
        RecyclerView list = drafts.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void theSetupPageOpensTheDraftsAndHearsThePickedOne() throws Exception {
        lives(new Object[][] {{21, "Bond week", 3}});
        SetupRoadshowActivity setup = Robolectric.buildActivity(SetupRoadshowActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView comes from the fragment in IdRes2.content, which is read only after the
        // looper has idled.
        WebView page = ((WebChromeListener) setup.getSupportFragmentManager().findFragmentById(IdRes2.content)).getWebView();

        // the page's openNativePage 2
        ((W3CWebView) page).getShell().handlers.get("openNativePage").invoke("{\"page\":2}", "onDraft");
        // The handler must have started the drafts screen for a result; that request's intent is
        // reused both to build the drafts activity and to deliver its result.
        ShadowActivity.IntentForResult opened = shadowOf(setup).getNextStartedActivityForResult();
        assertEquals(LiveDraftActivity.class.getName(), opened.intent.getComponent().getClassName());
        LiveDraftActivity drafts = Robolectric.buildActivity(LiveDraftActivity.class, opened.intent).setup().get();
        waitFor(() -> drafts.getAdapter().getItemCount() == 1);
        laidOut(drafts).getChildAt(0).performClick();
        // Picking a row finishes the drafts screen.
        assertTrue(drafts.isFinishing());
        // The two activities are built separately, so the drafts result is handed to the setup
        // activity by hand, paired with the original request intent.
        shadowOf(setup).receiveResult(opened.intent, shadowOf(drafts).getResultCode(), shadowOf(drafts).getResultIntent());

        // String.valueOf turns a null last URL into "null", so startsWith can't throw while
        // nothing has loaded yet.
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:onDraft"));
        String answer = shadowOf(page).getLastLoadedUrl();
        // The answer must carry draft id 21 and echo page 2 from the request.
        assertTrue(answer, answer.contains("\"id\":21") && answer.contains("\"page\":2"));
    }

    @Test
    public void clearingTheBoxRemovesEveryDraftButNotTheHeldLives() throws Exception {
        Map<String, JSONObject> lives = lives(new Object[][] {{22, "Chip outlook", 3}, {23, "Oil week", 3}, {24, "Held already", 1}});
        LiveDraftActivity drafts = Robolectric.buildActivity(LiveDraftActivity.class).setup().get();
        waitFor(() -> drafts.getAdapter().getItemCount() == 2);
        // The clear control is the title bar's second right button, expected visible while drafts
        // exist.
        View clear = ((com.selmetix.lib.pui.TitleBar) drafts.findViewById(R.id.title_bar)).getRightBtn2();
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rtc_tips_pos).performClick();
        waitFor(() -> drafts.getAdapter().getItemCount() == 0);

        // Rows 22 and 23 are state 3 and go; row 24 is state 1 and stays.
        assertFalse(lives.containsKey("22") || lives.containsKey("23"));
        assertTrue(lives.containsKey("24"));
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.empty_view).getVisibility());
    }
}
