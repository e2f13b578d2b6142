package app.meeting.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;
import com.selmetix.midavex.meeting.data.InviteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;

/** Copying an invitation puts the meeting's link info, as the server tells it, on the clipboard; the phone dial-in shows the meeting's number, code and password; a meeting just set up shows its invitation in the room. */
@RunWith(RobolectricTestRunner.class)
public class InviteDialogTest {

    @Test
    public void copyPutsTheMeetingsTitleCodeAndDialInOnTheClipboard() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        JSONObject meeting = new JSONObject();
        meeting.put("meetingId", 4401);
        meeting.put("joinCode", "987654321");
        meeting.put("title", "Quarterly review");
        meeting.put("creatorName", "Ann");
        meeting.put("duration", 45);
        meeting.put("callNumber", "4005550100");
        // The row's key "4401" matches info.meetingId, so the dialog's fetch finds it; callNumber
        // exists only on the server side, not in the InviteInfo.
        backend.table("meeting").put("4401", meeting);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InviteInfo info = new InviteInfo();
        info.meetingId = 4401;
        info.url = "https://meet.example/m/4401";
        info.title = "Quarterly review";
        InviteDialog dialog = new InviteDialog(activity, info);
        dialog.show();
        // Polls up to 500 times 10 ms for dialog.detail, idling the main looper so the fetched
        // answer is delivered; copying before it arrives would lack server-only fields such as
        // callNumber.
        for (int i = 0; i < 500 && dialog.detail == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Copy closes the dialog at once, while the clipboard check below still polls.
        dialog.findViewById(IdRes2.join_copy).performClick();
        assertFalse(dialog.isShowing());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = "";
        // Stops once the clipboard text contains the call number; with no clip yet the text reads
        // as "".
        for (int i = 0; i < 500 && !text.contains("4005550100"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            text = clipboard.hasPrimaryClip() ? String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()) : "";
        }
        // Join code 987654321 is expected spaced as "987 654 321"; the duration 45 only has to
        // appear somewhere.
        assertTrue(text, text.contains("Quarterly review") && text.contains("987 654 321") && text.contains("45")
                && text.contains("https://meet.example/m/4401") && text.contains("4005550100"));
    }

    @Test
    public void phoneDialInShowsTheNumberTheJoinCodeAndThePassword() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        JSONObject meeting = new JSONObject();
        meeting.put("meetingId", 4402);
        meeting.put("joinCode", "987654322");
        meeting.put("callNumber", "4005550101");
        meeting.put("psw", "4321");
        // This meeting has no title or link, only number, join code and password.
        backend.table("meeting").put("4402", meeting);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InviteInfo info = new InviteInfo();
        info.meetingId = 4402;
        InviteDialog dialog = new InviteDialog(activity, info);
        dialog.show();

        dialog.findViewById(IdRes2.join_call).performClick();
        // The tip becomes the latest dialog; waiting for anything other than an InviteDialog keeps
        // the reads below off the invite's views.
        RtcMeetingActivityTest.await(() -> !(ShadowDialog.getLatestDialog() instanceof InviteDialog));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(text(tip, IdRes2.pstn_call_number).endsWith("4005550101"));
        assertTrue(text(tip, IdRes2.pstn_call_id).endsWith("987654322"));
        // The password row must be visible because this meeting has a psw; endsWith leaves room
        // for a label before each value.
        assertEquals(View.VISIBLE, tip.findViewById(IdRes2.pstn_call_pw).getVisibility());
        assertTrue(text(tip, IdRes2.pstn_call_pw).endsWith("4321"));
        tip.findViewById(IdRes2.rtc_tips_neg).performClick();
        assertFalse(tip.isShowing());
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView in that dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aMeetingJustSetUpOpensItsInvitationOnEntering() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // the set-up page's join (InviteBridge) asks the room to show the invitation
        RtcMeetingActivity room = RtcMeetingActivityTest.enter(backend, true, 20, join -> join.showShare = true);
        // No tap is made here; the invitation has to open from entering alone.
        RtcMeetingActivityTest.await(() -> ShadowDialog.getLatestDialog() instanceof InviteDialog);

        InviteDialog invite = (InviteDialog) ShadowDialog.getLatestDialog();
        assertTrue(invite.isShowing());
        // The invitation must name the entered meeting, 1000, and its join code 100200300.
        assertEquals(1000, invite.inviteInfo.meetingId);
        assertEquals("100200300", invite.inviteInfo.joinCode);
        RtcMeetingActivityTest.leave(room);
    }
}
