/*
 * Opens the detail activity and drives the room's more sheets by clicks. share clicks the footer's
 * share entry and waits for a LiveMoreVerticalSheet that has a view and is not being removed,
 * because a sheet dismissed by an earlier row can still sit in the fragment list. The copy test
 * checks the clipboard, and then, with no WeChat installed, the toast text. The speed test opens a
 * replay, picks the 1.5 option in the SpeedSheet, and waits for the replay player's speed to
 * follow.
 */
package com.selmetix.midavex.live.room.ui;

import static org.junit.Assert.assertEquals;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.child;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;

import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.live.room.view.SpeedOption;
import app.main.module.live.R;
import live.more.sheet.SpeedSheet;
import stubs.backend.BackendStandIn;

/** The room's more sheets: the copy row puts the live's share link on the clipboard, the WeChat row hands the live to WeChat, the speed row sets the replay's speed. */
@RunWith(RobolectricTestRunner.class)
public class LiveMoreVerticalSheetTest {

    /** The footer's share opens the sheet with its share rows. */
    private static LiveMoreVerticalSheet share(W3CLiveDetailActivity activity) throws InterruptedException {
        // The footer's share entry is found by its tag, not by an id.
        activity.findViewById(R.id.live_bottom_navi_container).findViewWithTag("share").performClick();
        BooleanSupplier shown = () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LiveMoreVerticalSheet && f.getView() != null && !f.isRemoving());
        await(shown);
        // Repeats the wait's filter to return the same sheet. If the wait timed out, get() throws
        // NoSuchElementException.
        return (LiveMoreVerticalSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveMoreVerticalSheet && f.getView() != null && !f.isRemoving()).findFirst().get();
    }

    @Test
    public void theCopyRowCopiesTheLivesLinkAndTheWechatRowSharesThere() throws Exception {
        // The extra string starts with a closing brace, so it ends the live's info and adds
        // joinAuthInfo with the share url beside it; that url is the one the copy row is expected
        // to copy.
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7723, "Share desk", 20, 1, "},joinAuthInfo:{shareUrl:'https://share.test/live/7723'");

        share(activity).requireView().findViewById(R.id.share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.test/live/7723", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // no WeChat on this device: the share goes as far as telling the user to install it
        share(activity).requireView().findViewById(R.id.share_friends).performClick();
        // Idling lets the posted toast show before ShadowToast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Install WeChat to share there.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.selmetix.android.rtc.R.id.content)).getText().toString());
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void theSpeedRowSetsTheReplaysSpeed() throws Exception {
        // A liveRecord row with a download url gives the replay something to play; currentState 3
        // opens the live as a replay.
        BackendStandIn.start().table("liveRecord").put("7724", JSONObject.parseObject("{liveId:7724,downloadUrl:'http://cdn/replay/7724.mp4'}"));
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7724, "Speed desk", 20, 1, ",currentState:3");
        Fragment top = child(activity.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        LivePlayerFragment replay = W3CLiveDetailActivityTest.player(top);
        // Advances the main looper clock by two seconds, running whatever was posted in that span,
        // before the speed is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        activity.findViewById(R.id.room_more).performClick();
        // sheet_speed exists only once the more sheet is shown, so findViewById answers null until
        // then.
        await(() -> activity.findViewById(R.id.sheet_speed) != null);
        activity.findViewById(R.id.sheet_speed).performClick();
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(SpeedSheet.class::isInstance));
        ViewGroup speeds = activity.findViewById(R.id.items_container);
        // Each option row carries its SpeedOption as the view tag, and only the row whose speed
        // equals 1.5 exactly is clicked.
        for (int i = 0; i < speeds.getChildCount(); i++) {
            if (((SpeedOption) speeds.getChildAt(i).getTag()).speed == 1.5f) speeds.getChildAt(i).performClick();
        }
        // The player's speed can change after a posted step, so the test waits for it before
        // asserting.
        await(() -> replay.playerView.speed == 1.5f);
        assertEquals(1.5f, replay.playerView.speed, 0f);
        W3CLiveDetailActivityTest.close(activity);
    }
}
