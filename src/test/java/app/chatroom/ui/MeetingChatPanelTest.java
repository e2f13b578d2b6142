/*
 * Drives a meeting room's chat panel with Robolectric against BackendStandIn. Each test starts the
 * backend and enters an RtcMeetingActivity through RtcMeetingActivityTest.enter, passing true for
 * the host's test and false for the members' tests. It takes the panel from the presenter, clicks
 * its views, and checks the toast, the list, the backend tables, dialogs and started activities.
 * Asynchronous results are polled with RtcMeetingActivityTest.await, and the main looper is idled
 * before UI state is read. Each test ends with RtcMeetingActivityTest.leave; the evaluation test
 * does this in a finally block, together with removing its IM listener, so a failed assertion does
 * not leave the listener registered for later tests.
 */
package app.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selmetix.lib.active.report.ReportFragment;
import com.selmetix.lib.web.MeetingMiddleWebActivity;

import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;
import com.selmetix.midavex.meeting.R;
import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragmentTest;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.meeting.listener2.StringRes2;
import rtc.api.command.RtcMessage;
import stubs.backend.BackendStandIn;

/** The room's chat: a member's text goes to the room and the list, trimmed; blank text is refused; the host starts the members' evaluation; a member reports the meeting. */
@RunWith(RobolectricTestRunner.class)
public class MeetingChatPanelTest {

    @Test
    public void aMemberSendsTextToTheRoomAndBlankTextIsRefused() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // an empty meeting chat: BulletScreenControllerTest, run before, leaves its bullet in the stand-in's history
        backend.table("meetingChat").clear();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, false);
        MeetingChatPanel chat = activity.meetingPresenter.chatManager;

        // Whitespace-only text counts as blank: the send shows the rtc_input_null string as a
        // toast, and nothing enters the message list.
        chat.inputEdit.setText("   ");
        chat.sendButton.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(StringRes2.rtc_input_null), RtcMeetingActivityTest.toast());
        assertEquals(0, chat.messages.size());

        chat.inputEdit.setText("  Hello all ");
        chat.sendButton.performClick();
        // Waits until the first message carries a sequence number above zero; the reads below
        // happen only after that.
        RtcMeetingActivityTest.await(() -> chat.messages.get(0).getMsgSeq() > 0);
        // The leading and trailing spaces of "  Hello all " are dropped, while the inner space
        // stays.
        assertEquals("Hello all", chat.messages.get(0).getMsg());
        assertEquals(1, chat.chatList.getAdapter().getItemCount());
        // A successful send empties the input box.
        assertEquals("", chat.inputEdit.getText().toString());
        RtcMeetingActivityTest.leave(activity);
    }

    @Test
    public void theHostStartsTheMembersEvaluationFromTheChat() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        MeetingChatPanel chat = activity.meetingPresenter.chatManager;
        List<RtcMessage> received = new CopyOnWriteArrayList<>();
        V2TIMAdvancedMsgListener group = MeetingDetailMembersFragmentTest.group(received);
        try {
            chat.commentFrame.performClick();
            // The click only opens a confirm dialog; the evaluation starts from the dialog's
            // rtc_tips_pos button.
            ShadowDialog.getLatestDialog().findViewById(R.id.rtc_tips_pos).performClick();
            RtcMeetingActivityTest.await(() -> received.stream().anyMatch(m -> "CREATECOMMENT".equals(m.getType())));
            // Idling after the message arrives lets posted main-thread work, such as starting the
            // evaluation page, run before the checks.
            shadowOf(Looper.getMainLooper()).idle();

            // Meeting 1000's row in the backend must record commentCreated, so the evaluation is
            // stored as well as broadcast.
            assertTrue(backend.table("meeting").get("1000").getBooleanValue("commentCreated"));
            assertTrue(received.stream().anyMatch(m -> "CREATECOMMENT".equals(m.getType())));
            // the host's room opens the evaluations of its meeting
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(MeetingMiddleWebActivity.class.getName(), page.getComponent().getClassName());
            // The URL is also the assertion's message, so a wrong address shows in the failure.
            assertTrue(page.getStringExtra("stock_commom_url"), page.getStringExtra("stock_commom_url").contains("evaluateList"));
        } finally {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(group);
            RtcMeetingActivityTest.leave(activity);
        }
    }

    @Test
    public void aMemberReportsTheMeetingFromTheChat() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, false);
        MeetingChatPanel chat = activity.meetingPresenter.chatManager;
        // The report row sits in the panel's root view and becomes visible through the options
        // button.
        View report = chat.rootView.findViewById(R.id.layout_chat_room_layout_report);

        chat.optionsButton.performClick();
        assertEquals(View.VISIBLE, report.getVisibility());
        report.findViewById(R.id.layout_meeting_report_root).performClick();
        // Idling commits the fragment transaction that the click started, so the sheet can be
        // found below.
        shadowOf(Looper.getMainLooper()).idle();

        // the report sheet of this meeting (relation type 1) opens, and the row goes
        ReportFragment sheet = (ReportFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(ReportFragment.class::isInstance).findFirst().get();
        assertEquals(1, sheet.requireArguments().getInt(ReportFragment.EXT_DATA_RELATION_TYPE));
        assertEquals(1000, sheet.requireArguments().getInt(ReportFragment.EXT_DATA_RELATION_ID));
        // Once the sheet opens, the report row is hidden again.
        assertEquals(View.GONE, report.getVisibility());
        RtcMeetingActivityTest.leave(activity);
    }
}
