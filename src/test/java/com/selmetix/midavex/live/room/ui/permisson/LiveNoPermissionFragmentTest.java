/*
 * Drives W3CLiveDetailActivity through the backend's "liveGate" table. Each test stores a code and
 * message for a live id, opens the live, and taps the poster's action button to bring up the sheet
 * tagged "LiveNoPermissionFragment". The expected pages per code are: 601164 apply, 601110 contact
 * consent, 601114 whitelist, 601133 certificate and 601160 extra user info. Code 700230 brings up
 * a separate audit sheet, and 601137 and 601155 replace the room with an ErrorFragment. The tests
 * check each page's text and where its button leads; after consent they also check that the stream
 * URL appears and the sheet is gone.
 */
package com.selmetix.midavex.live.room.ui.permisson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.core.feature.live.R;
import j.k.h.e.o0.f1.permission.NoPermissionCertificateFragment;
import j.k.h.e.o0.f1.permission.NoPermissionContactFragment;
import stubs.backend.BackendStandIn;

/** A viewer whom the backend doesn't let into a live sees the no-permission page, and its sheet's consent lets the viewer in. */
@RunWith(RobolectricTestRunner.class)
public class LiveNoPermissionFragmentTest {

    /**
     * Up to 2000 rounds of 10 ms, about 20 seconds, idling the main looper each round; it never
     * fails by itself, so callers assert after it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens a live that the backend gates with the code and message given, as far as the poster's no-permission page. */
    private static W3CLiveDetailActivity open(int liveId, String gate) throws Exception {
        // The gate is stored under the live id as a string before the live opens, so the first
        // load of the room already meets it.
        BackendStandIn.start().table("liveGate").put("" + liveId, JSONObject.parseObject(gate));
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(liveId, "Bond call", 20, 1);
        // The poster's action button only exists once the no-permission poster is built, so its
        // presence marks the page as ready.
        await(() -> activity.findViewById(R.id.action_btn) != null);
        return activity;
    }

    /** The poster's action opens the no-permission sheet: its page for the code. */
    private static View sheetPage(W3CLiveDetailActivity activity, Class<?> type) throws Exception {
        activity.findViewById(R.id.action_btn).performClick();
        // Both conditions are needed: the tagged sheet can exist before its child page of the
        // wanted type is in content_container.
        BooleanSupplier shown = () -> activity.getSupportFragmentManager().findFragmentByTag("LiveNoPermissionFragment") != null
                && type.isInstance(((LiveNoPermissionFragment) activity.getSupportFragmentManager().findFragmentByTag("LiveNoPermissionFragment"))
                .getChildFragmentManager().findFragmentById(R.id.content_container));
        await(shown);
        // await returns silently on timeout, so the condition is asserted again to fail clearly.
        assertTrue(shown.getAsBoolean());
        return ((LiveNoPermissionFragment) activity.getSupportFragmentManager().findFragmentByTag("LiveNoPermissionFragment"))
                .getChildFragmentManager().findFragmentById(R.id.content_container).getView();
    }

    @Test
    public void aLiveThatNeedsAnApplicationLeadsToTheApplyPage() throws Exception {
        W3CLiveDetailActivity activity = open(7312, "{code:601164,msg:'Apply to watch'}");
        // For code 601164 the backend's message is expected to become the apply page's
        // description.
        View page = sheetPage(activity, NoPermissionNeedApplyFragment.class);
        assertEquals("Apply to watch", ((TextView) page.findViewById(R.id.description)).getText().toString());

        page.findViewById(R.id.btn_apply).performClick();
        // The started intent is read from the application's record of started activities, not from
        // the detail activity's shadow.
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.selmetix.midavex.live.apply.W3CLiveApplyActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing liveId extra fail the check instead of passing as 0.
        assertEquals(7312, next.getIntExtra("liveId", -1));
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void aViewerWithoutConsentSeesTheNoPermissionPageAndAgreesToEnter() throws Exception {
        W3CLiveDetailActivity activity = open(7311, "{code:601110,msg:'share your contact first'}");
        // Before consent the poster's tip shows the fixed contact-info label, not the backend
        // message, and the room already has its title but an empty stream URL.
        TextView tip = activity.findViewById(R.id.no_permission_tip);
        assertEquals(activity.getString(R.string.lib_live_no_permission_tip_label_contact_info), tip.getText().toString());
        assertEquals("Bond call", activity.getLiveHandle().getRoomInfo().title);
        assertTrue(android.text.TextUtils.isEmpty(activity.getLiveHandle().getRoomInfo().getLiveStreamUrl()));

        // Agreeing is expected to let the room load, so the wait is for the stream URL of live
        // 7311 to appear.
        sheetPage(activity, NoPermissionContactFragment.class).findViewById(R.id.btn_agree).performClick();
        await(() -> "http://cdn/7311.flv".equals(activity.getLiveHandle().getRoomInfo().getLiveStreamUrl()));
        assertEquals("http://cdn/7311.flv", activity.getLiveHandle().getRoomInfo().getLiveStreamUrl());
        // After consent the sheet is expected to be removed altogether.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("LiveNoPermissionFragment") == null);
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void theWhitelistCertificationAndUserInfoGatesEachShowTheirPage() throws Exception {
        W3CLiveDetailActivity whitelist = open(7313, "{code:601114,msg:'whitelist only'}");
        View page = sheetPage(whitelist, NoPermissionWhiteListFragment.class);
        // The whitelist page shows its own fixed string instead of the backend's message and hides
        // its contact button.
        assertEquals(whitelist.getString(R.string.lib_live_no_permission_tip_white_list), ((TextView) page.findViewById(R.id.description)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.btn_contact).getVisibility());
        W3CLiveDetailActivityTest.close(whitelist);

        W3CLiveDetailActivity certificate = open(7314, "{code:601133,msg:'certify first'}");
        // For the certificate gate only the page type is checked, through sheetPage's assertion.
        sheetPage(certificate, NoPermissionCertificateFragment.class);
        W3CLiveDetailActivityTest.close(certificate);

        // the user-info gate's fill button opens the live's user info page, whose result lets the room in
        W3CLiveDetailActivity userInfo = open(7315, "{code:601160,msg:'tell us more'}");
        sheetPage(userInfo, NoPermissionExtraUserInfoFragment.class).findViewById(R.id.btn_fill).performClick();
        // The fill button starts its page for a result, so the intent is taken from the activity's
        // for-result record.
        android.content.Intent next = shadowOf(userInfo).getNextStartedActivityForResult().intent;
        assertEquals(LiveUserInfoSubmitActivity.class.getName(), next.getComponent().getClassName());
        W3CLiveDetailActivityTest.close(userInfo);
    }

    @Test
    public void theAuditSheetOfALiveWithoutAStartTimeShowsItsTitleAndNoTime() throws Exception {
        // Stored here rather than through open, because this live needs the extra start-time
        // argument to the open helper.
        BackendStandIn.start().table("liveGate").put("7318", JSONObject.parseObject("{code:700230,msg:'under review'}"));
        // The trailing argument gives the live an empty start time, the case named by the test.
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7318, "Bond call", 20, 1, ",startTime:''");
        await(() -> activity.findViewById(R.id.action_btn) != null);
        activity.findViewById(R.id.action_btn).performClick();
        // The audit sheet has its own tag and is not a child of LiveNoPermissionFragment; the wait
        // also needs its view to exist.
        BooleanSupplier shown = () -> activity.getSupportFragmentManager().findFragmentByTag("NoPermissionAuditFragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("NoPermissionAuditFragment").getView() != null;
        await(shown);
        assertTrue(shown.getAsBoolean());
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("NoPermissionAuditFragment").getView();
        assertEquals("Bond call", ((TextView) sheet.findViewById(R.id.live_title)).getText().toString());
        // With no start time the time line is the time-prefix format filled with an empty string.
        assertEquals(activity.getString(R.string.lib_live_time_prefix, ""), ((TextView) sheet.findViewById(R.id.live_start_time)).getText().toString());
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void anIndustryOrRegionLimitReplacesTheRoomWithItsLimitPage() throws Exception {
        // Each row holds a live id, its gate code and the limit message resource expected on the
        // page.
        for (int[] limit : new int[][] {{7316, 601137, R.string.lib_live_no_permission_industry_limit}, {7317, 601155, R.string.lib_live_no_permission_region_limit}}) {
            BackendStandIn.start().table("liveGate").put("" + limit[0], JSONObject.parseObject("{code:" + limit[1] + ",msg:'limited'}"));
            // Built directly with only the liveId extra; no action button is awaited, since the
            // limit page takes the place of the room content.
            W3CLiveDetailActivity activity = org.robolectric.Robolectric.buildActivity(W3CLiveDetailActivity.class, new android.content.Intent(
                    RuntimeEnvironment.getApplication(), W3CLiveDetailActivity.class).putExtra("liveId", limit[0])).setup().get();
            await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.live_detail_content) instanceof app.paging.ErrorFragment);
            View page = activity.getSupportFragmentManager().findFragmentById(R.id.live_detail_content).getView();
            // The page shows the app's limit string, not the backend's "limited" message.
            assertEquals(activity.getString(limit[2]), ((TextView) page.findViewById(R.id.msg)).getText().toString());
            W3CLiveDetailActivityTest.close(activity);
        }
    }
}
