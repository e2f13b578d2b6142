/*
 * Covers two ways into research surveys. The first test seeds three surveys and sign-ups for two
 * accounts, opens page 40 through the web bridge and expects only guest's two surveys. It then
 * lays out the list, reads a row's anchor name and clicks it, then builds the detail activity from
 * the started intent and waits for its title to load. The second test routes a SURVEYSIGNUP link
 * and checks the URL the sign-up page's web view loads.
 */
package com.selmetix.midavex.live.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.research.api.LiveResearchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.jsbridge.NativePage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.dispatch.UriRouter;
import app.live.nav.IdRes2;
import app.site.config.SiteConfig;
import app.web.callback.WebChromeListener;
import stubs.backend.BackendStandIn;

/** Opened from a web page (openNativePage 40): research surveys: the account's sign-ups are listed, and a row opens the survey's detail, titled from the backend; a SURVEYSIGNUP link opens the survey's sign-up page. */
@RunWith(RobolectricTestRunner.class)
public class LiveResearchListActivityTest {

    /**
     * Polls at most 300 times every 20 ms, idling the main looper after each sleep; a timeout
     * returns quietly.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> titles(LiveResearchListActivity activity) {
        List<String> titles = new ArrayList<>();
        for (Object item : activity.getAdapter().dataList) {
            // Each adapter item is cast to a survey item, so any other item type would throw here.
            titles.add(((LiveResearchItem) item).activityTitle);
        }
        return titles;
    }

    @Test
    public void listsTheSignUpsAndOpensOne() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // activityType is id % 2, which gives 1, 0 and 1 for ids 1 to 3.
        for (int id = 1; id <= 3; id++) {
            backend.table("survey").put(String.valueOf(id), new JSONObject(true).fluentPut("activityId", id)
                    .fluentPut("activityTitle", "Survey " + id).fluentPut("activityType", id % 2).fluentPut("anchorDisplayName", "Anchor"));
        }
        backend.table("surveyReg").put("a", new JSONObject(true).fluentPut("account", "guest").fluentPut("surveyActivityId", 1).fluentPut("auditStates", 1));
        backend.table("surveyReg").put("b", new JSONObject(true).fluentPut("account", "guest").fluentPut("surveyActivityId", 3));
        // Sign-up c belongs to another account, so survey 2 must stay out of guest's list.
        backend.table("surveyReg").put("c", new JSONObject(true).fluentPut("account", "other").fluentPut("surveyActivityId", 2));

        LiveResearchListActivity activity = NativePage.open(LiveResearchListActivity.class, "{\"page\":40}");
        await(() -> titles(activity).size() == 2);
        // Survey 3 comes before survey 1 in the expected list.
        assertEquals(List.of("Survey 3", "Survey 1"), titles(activity));

        RecyclerView list = activity.findViewById(IdRes2.research_list).findViewById(com.selmetix.lib.pui.R.id.smt_recyclerView);
        list.measure(0, 0);
        // The list is laid out by hand so that the row views exist.
        list.layout(0, 0, 1000, 2000);
        // Position 1 is the second row, which holds Survey 1 given the order asserted above.
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Anchor", ((TextView) row.findViewById(IdRes2.item_research_member)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The default of 0 makes a missing extra fail.
        assertEquals(1, next.getIntExtra("activityId", 0));

        ResearchEntityDetailActivity detail = Robolectric.buildActivity(ResearchEntityDetailActivity.class, next).setup().get();
        TitleBar bar = detail.findViewById(IdRes2.titleBar);
        // The title comes from the backend after the page opens, so the test polls for it.
        await(() -> "Survey 1".contentEquals(String.valueOf(bar.getTitle())));
        assertEquals("Survey 1", String.valueOf(bar.getTitle()));
    }

    @Test
    public void aSignUpLinkOpensTheSurveysSignUpPage() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // jump must report that it handled the link.
        assertTrue(UriRouter.INSTANCE.jump(SiteConfig.getEnvBaseUrl() + "/app?type=SURVEYSIGNUP&activityId=4", from));
        ResearchSignUpActivity page = Robolectric.buildActivity(ResearchSignUpActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Idling lets the page's web fragment load its URL.
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(((WebChromeListener) page.getSupportFragmentManager().findFragmentById(IdRes2.content))
                .getWebView()).getLastLoadedUrl();
        // The URL is passed as the failure message so a mismatch shows what was loaded.
        assertTrue(url, url.contains("#/H5/surveySignUp") && url.endsWith("&activityId=4"));
    }
}
