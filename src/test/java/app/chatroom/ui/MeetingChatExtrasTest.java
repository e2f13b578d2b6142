package app.chatroom.ui;

import static org.junit.Assert.assertEquals;

import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/** The room's chat beyond text: the history shown on entering (issue 18, job 10). */
@RunWith(RobolectricTestRunner.class)
public class MeetingChatExtrasTest {

    @Test
    public void aMemberEnteringSeesTheChatSentBefore() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity host = RtcMeetingActivityTest.enter(backend, true);
        MeetingChatPanel hostChat = host.meetingPresenter.chatManager;
        hostChat.inputEdit.setText("Welcome");
        hostChat.sendButton.performClick();
        RtcMeetingActivityTest.await(() -> hostChat.messages.get(0).getMsgSeq() > 0);
        RtcMeetingActivityTest.leave(host);

        RtcMeetingActivity member = RtcMeetingActivityTest.enter(backend, false);
        MeetingChatPanel chat = member.meetingPresenter.chatManager;
        RtcMeetingActivityTest.await(() -> !chat.messages.isEmpty());
        assertEquals(1, chat.messages.size());
        assertEquals("Welcome", chat.messages.get(0).getMsg());
        RtcMeetingActivityTest.leave(member);
    }
}
