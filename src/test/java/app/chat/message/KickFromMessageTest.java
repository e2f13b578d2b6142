package app.chat.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;
import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragmentTest;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chatroom.ui.MeetingChatPanel;
import app.im.tim.MeetingRoom;
import app.live.listener.ChatTabInRoomTest;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import rtc.api.command.RtcMessage;
import stubs.backend.BackendStandIn;

/**
 * Kicking a message's sender from the chat tab: the host long-presses a member's message, picks kick and
 * confirms; the room sends KICK to that member. The live room's own message menu has no kick row (its
 * listener shows copy, delete and mute and consumes the long press), so the chat rows' menu with kick is the
 * meeting room's.
 */
@RunWith(RobolectricTestRunner.class)
public class KickFromMessageTest {

    @Test
    public void theHostKicksAMessagesSenderFromTheMessagesMenu() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        TRTCCloud device = MeetingDetailMembersFragmentTest.boEnters(backend);
        List<RtcMessage> received = new CopyOnWriteArrayList<>();
        V2TIMAdvancedMsgListener group = MeetingDetailMembersFragmentTest.group(received);
        try {
            RtcMeetingActivityTest.await(() -> MeetingRoom.getInstance().getMemberById(78) != null);
            MeetingChatPanel chat = activity.meetingPresenter.chatManager;
            activity.meetingPresenter.drawerController.chatIcon.performClick();
            RtcMeetingActivityTest.await(() -> chat.drawerOpen);
            // Bo's message reaches the host's room over the room's group
            RtcMessage said = RtcMessage.create("Bo", "Hello all", "MSG", 78, -1, true);
            MeetingRoom.getInstance().doCommand(RtcMessage.parseJson(MeetingRoom.getInstance().roomInfo, said.getContentStr(), 0, 0));
            RtcMeetingActivityTest.await(() -> chat.chatList.getAdapter().getItemCount() == 1);
            // the row the list draws for it
            RecyclerView.ViewHolder row = chat.adapter.createViewHolder(chat.chatList, chat.adapter.getItemViewType(0));
            chat.adapter.bindViewHolder(row, 0);

            row.itemView.findViewById(ViewIds.rtc_chat_msg).performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            ChatTabInRoomTest.item(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(ResourceIds.rtc_chat_kick)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ChatTabInRoomTest.item(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(ResourceIds.rtc_ok)).performClick();
            RtcMeetingActivityTest.await(() -> received.stream().anyMatch(m -> "KICK".equals(m.getType())));
            assertEquals(78, received.stream().filter(m -> "KICK".equals(m.getType())).findFirst().get().getToUserId());
        } finally {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(group);
            device.exitRoom();
            RtcMeetingActivityTest.leave(activity);
        }
    }
}
