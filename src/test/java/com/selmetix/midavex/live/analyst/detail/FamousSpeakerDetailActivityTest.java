/*
 * Seeds a speaker and one of its lives in the backend, opens the page by routing a SPEAKERDETAIL
 * link from a bare activity, and builds the detail activity from the intent the router started. A
 * polling helper idles the main looper until the live adapter and the view model's speaker detail
 * are both filled. The follow click is then checked in the view model and as a row in the
 * backend's subscription table. The share icon depends on lives having loaded, so the poster check
 * comes last.
 */
package com.selmetix.midavex.live.analyst.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.live.api.LiveDataBean;

import com.selmetix.lib.pui.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import app.core.feature.live.R;
import app.dispatch.UriRouter;
import app.live.nav.IdRes2;
import j.k.h.e.speaker.detail.SharePosterDialog;
import app.site.config.SiteConfig;
import stubs.backend.BackendStandIn;

/** A speaker's page, opened by a SPEAKERDETAIL deep link, shows the speaker and the speaker's lives, its follow button follows the speaker, and its share icon opens the speaker's poster. */
@RunWith(RobolectricTestRunner.class)
public class FamousSpeakerDetailActivityTest {

    /**
     * Polls up to 300 rounds of 20 ms, about six seconds, and returns silently on timeout; the
     * assertion after each call is what fails.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheSpeakerWithLivesFollowsAndSharesItsPoster() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // new JSONObject(true) keeps keys in insertion order.
        backend.table("speaker").put("3", new JSONObject(true).fluentPut("speakerId", 3).fluentPut("name", "Dr. Wu")
                .fluentPut("icon", "icon3").fluentPut("shareUrl", "https://share.example/speaker/3"));
        // The live is tied to the speaker through speakerId 3, not through its table key.
        backend.table("live").put("sp3", new JSONObject(true).fluentPut("liveId", 31).fluentPut("speakerId", 3)
                .fluentPut("title", "Rates outlook").fluentPut("currentState", 3).fluentPut("startTime", "2026-01-02 10:00:00"));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // jump returns true when the router handles the link, and it starts the detail activity
        // from the bare one.
        assertTrue(UriRouter.INSTANCE.jump(SiteConfig.getEnvBaseUrl() + "/app?type=SPEAKERDETAIL&speakerId=3", from));
        FamousSpeakerDetailActivity activity = Robolectric.buildActivity(FamousSpeakerDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        await(() -> activity.getMAdapterLive().dataSize() > 0 && activity.getViewModel().speakerDetail.getValue() != null);
        assertEquals("Dr. Wu", activity.getViewModel().speakerDetail.getValue().name);
        // The adapter list can hold other item types, so only LiveDataBean items are matched on
        // liveId.
        assertTrue(activity.getMAdapterLive().dataList.stream()
                .anyMatch(item -> item instanceof LiveDataBean && ((LiveDataBean) item).liveId == 31));

        activity.getSpeakerTopView().findViewById(R.id.speaker_detail_follow).performClick();
        await(() -> Boolean.TRUE.equals(activity.getViewModel().getSubscribeState().getValue()));
        // The key joins guest, the kind speaker and id 3.
        assertTrue(backend.table("subscription").containsKey("guest/speaker/3"));
        // Both rows leave the backend after the follow check, while the page keeps the lives it
        // already loaded.
        backend.table("subscription").remove("guest/speaker/3");
        backend.table("live").remove("sp3");

        // the share icon that the first lives add opens the poster, with the speaker's link as its QR code
        ((TitleBar) activity.findViewById(IdRes2.analyst_detail_bar)).getRightImg().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if no poster dialog was added.
        SharePosterDialog poster = (SharePosterDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SharePosterDialog).findFirst().get();
        // A drawable on the QR image view shows the code was rendered.
        assertNotNull(poster.qrCodeImage.getDrawable());
    }
}
