package com.selmetix.midavex.live.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.def.LiveRoomDetailFragment;
import com.selmetix.midavex.live.detail.def.LiveTopFragment;
import com.selmetix.midavex.live.room.LiveFooterNaviBar;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;
import com.selmetix.midavex.live.room.ui.LiveShareImageSheet;
import com.selmetix.midavex.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.live.footer.LiveViewModel;
import app.main.module.live.R;
import androidx.lifecycle.ViewModelProvider;
import stubs.backend.BackendStandIn;

/** A room opens from its live id: the backend's room, its player area, the footer, the share poster and the subtitle menu. */
@RunWith(RobolectricTestRunner.class)
public class W3CLiveDetailActivityTest {

    /** Runs the main looper until done holds, for up to 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The child fragment in the container id of parent, once it is there. */
    public static Fragment child(Fragment parent, int id) throws InterruptedException {
        await(() -> parent.getChildFragmentManager().findFragmentById(id) != null);
        return parent.getChildFragmentManager().findFragmentById(id);
    }

    /** The player in a room top's content frame, once it is there: a replay's top shows its poster there for a moment first. */
    public static com.selmetix.midavex.live.detail.ui.LivePlayerFragment player(Fragment top) throws InterruptedException {
        await(() -> {
            Fragment frame = top.getChildFragmentManager().findFragmentById(R.id.content_frame);
            return frame != null && frame.isAdded() && frame.getChildFragmentManager().findFragmentById(R.id.player_frame) != null;
        });
        return (com.selmetix.midavex.live.detail.ui.LivePlayerFragment) child(top, R.id.content_frame).getChildFragmentManager().findFragmentById(R.id.player_frame);
    }

    private static W3CLiveDetailActivity open(int liveId, String title) throws Exception {
        return open(liveId, title, 20, 1);
    }

    /** Opens the room of a live of the model given (10 the app's own, 20 pushed) that the backend holds, entered in the role given (0 the anchor). */
    public static W3CLiveDetailActivity open(int liveId, String title, int liveModel, int role) throws Exception {
        return open(liveId, title, liveModel, role, "");
    }

    /** The same, with more fields of the live's info (JSON members, each after a comma; ",currentState:3" makes it a replay, with the records of the backend's "liveRecord" table). */
    public static W3CLiveDetailActivity open(int liveId, String title, int liveModel, int role, String liveInfo) throws Exception {
        return openRoom(liveId, title, liveModel, role, liveInfo).get();
    }

    /** The same, with the room's controller, which a test that must close its room destroys it with at its end. */
    public static ActivityController<W3CLiveDetailActivity> openRoom(int liveId, String title, int liveModel, int role, String liveInfo) throws Exception {
        // a signed-in viewer: the video's watermark shows the account's mobile
        rtc.api.data.login.Info account = new rtc.api.data.login.Info();
        account.mobile = "13812345678";
        app.login2.AccountManager.INSTANCE.accountInfo = account;
        BackendStandIn.start().table("liveRoom").put("" + liveId, JSONObject.parseObject("{liveInfo:{liveId:" + liveId + ",title:'" + title
                + "',liveModel:" + liveModel + ",currentState:2,liveStatus:10,startTime:'2026-12-17 02:00:00'" + liveInfo + "},liveFunction:{isShelve:true,isVideoPlayBack:true},liveMember:{memberRoleV2:" + role + "},"
                + "playUrls:[{type:'flv',url:'http://cdn/" + liveId + ".flv'}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), W3CLiveDetailActivity.class).putExtra("liveId", liveId);
        ActivityController<W3CLiveDetailActivity> controller = Robolectric.buildActivity(W3CLiveDetailActivity.class, intent).setup();
        W3CLiveDetailActivity activity = controller.get();
        await(() -> title.equals(activity.getLiveHandle().getRoomInfo().title));
        return controller;
    }

    /** Closes a room that a test opened, at that test's end while its looper runs: the room is released and its activity destroyed. */
    public static void close(W3CLiveDetailActivity activity) {
        activity.finish();
        activity.getLiveHandle().release();
        end(activity);
    }

    /** Ends the screen of a room that a test made, at that test's end: finished and destroyed, so the room's cases leave LiveRoomManager. */
    public static void end(android.app.Activity activity) {
        org.robolectric.android.controller.ActivityController<?> controller =
                org.robolectric.util.ReflectionHelpers.getField(shadowOf(activity), "controller");
        activity.finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T shown(W3CLiveDetailActivity activity, Class<T> type) throws Exception {
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void aLiveRoomOpensWithItsVideoAndFooter() throws Exception {
        W3CLiveDetailActivity activity = open(7301, "Rates outlook");

        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.live_detail_content);
        assertTrue(room instanceof LiveRoomDetailFragment);
        // the player's area; its video follows the room's entry (LiveRoomCase), which sets the live status
        assertTrue(room.getChildFragmentManager().findFragmentById(R.id.live_top) instanceof LiveTopFragment);
        Fragment footer = room.getChildFragmentManager().findFragmentById(R.id.footer_navigation);
        assertTrue(footer instanceof LiveFooterNaviBar);
        assertEquals(5, ((ViewGroup) footer.getView().findViewById(R.id.live_bottom_navi_container)).getChildCount());
        assertEquals("http://cdn/7301.flv", activity.getLiveHandle().getRoomInfo().getLiveStreamUrl());
        close(activity);
    }

    @Test
    public void theFootersShareOpensThePosterOfTheRoom() throws Exception {
        W3CLiveDetailActivity activity = open(7302, "Credit week");

        activity.findViewById(R.id.live_bottom_navi_container).findViewWithTag("share").performClick();
        shown(activity, LiveMoreVerticalSheet.class).getView().findViewById(R.id.share_save).performClick();

        View poster = shown(activity, LiveShareImageSheet.class).getView().findViewById(R.id.poster);
        assertEquals("Credit week", ((TextView) poster.findViewById(R.id.live_title)).getText().toString());
        close(activity);
    }

    @Test
    public void theSubtitleMenuTurnsSubtitlesOff() throws Exception {
        W3CLiveDetailActivity activity = open(7303, "Oil panel");
        LiveViewModel player = new ViewModelProvider(activity).get(LiveViewModel.class);
        player.subtitleEnabled.setValue(true);

        activity.findViewById(R.id.room_more).performClick();
        shown(activity, LiveMoreVerticalSheet.class).getView().findViewById(R.id.sheet_subtitle).performClick();
        shown(activity, AiSubtitleLanguageSelectSheet.class).getView().findViewById(R.id.close_subtitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(player.subtitleEnabled.getValue());
        close(activity);
    }
}
