package app.chatroom.ui;

import static org.junit.Assert.assertEquals;

import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.meeting.listener2.StringRes2;
import stubs.backend.BackendStandIn;

/** The room's chat: a member's text goes to the room and the list, trimmed; blank text is refused (issue 18, job 10). */
@RunWith(RobolectricTestRunner.class)
public class MeetingChatPanelTest {

    @Test
    public void aMemberSendsTextToTheRoomAndBlankTextIsRefused() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, false);
        MeetingChatPanel chat = activity.meetingPresenter.chatManager;

        chat.inputEdit.setText("   ");
        chat.sendButton.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(StringRes2.rtc_input_null), RtcMeetingActivityTest.toast());
        assertEquals(0, chat.messages.size());

        chat.inputEdit.setText("  Hello all ");
        chat.sendButton.performClick();
        RtcMeetingActivityTest.await(() -> chat.messages.get(0).getMsgSeq() > 0);
        assertEquals("Hello all", chat.messages.get(0).getMsg());
        assertEquals(1, chat.chatList.getAdapter().getItemCount());
        assertEquals("", chat.inputEdit.getText().toString());
        RtcMeetingActivityTest.leave(activity);
    }
}
