/*
 * Tests the host's remote controls over one guest, from the members panel. Each test enters the
 * host's room through the shared helper and puts member 78 both into the backend's meetingMember
 * table and into the media room, on a second TRTCCloud. It also registers an IM listener that
 * collects every parsed custom message as what the other devices receive. Commands are checked by
 * their type and target user id. Replies from 78 go straight into MeetingRoom.doCommand, and a
 * remaining RemoteOperationTask among the room's command handlers shows that a command still waits
 * for an answer. Every test removes the listener, takes the second device out and exits the room
 * in finally, so the singletons start clean for the next test.
 */
package com.selmetix.midavex.meeting.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.pui.dialog.RtcBottomSheetDialog;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.selmetix.midavex.meeting.R;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.im.tim.MeetingRoom;
import meeting.remotecommand.RemoteOperationTask;
import rtc.api.command.RtcMessage;
import stubs.backend.BackendStandIn;

/** The host's member panel, opened from the members button: mute all, removing a member, and muting one, sent again unanswered (issue 18, job 7). */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailMembersFragmentTest {

    /** The row of the panel's list that shows the text given. */
    private static View row(RecyclerView list, String text) {
        // the window lays the panel and its list out anew, as a frame would
        View root = list.getRootView();
        // A RecyclerView creates its rows during layout, and no frames are drawn here, so the root
        // is measured and laid out at its current size before any children are read; without this
        // the list could show stale rows or none.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // Only attached children are searched, so a row outside the laid-out area is not found and
        // null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.number_name);
            TextView head = row.findViewById(R.id.item_section_category);
            // Member rows must match the name exactly; section headers match when their text
            // starts with the text given, so a header can be found by its title alone.
            if (name != null && text.equals(name.getText().toString()) || head != null && head.getText().toString().startsWith(text)) {
                return row;
            }
        }
        return null;
    }

    /** Bo, a guest on the stage of the host's meeting, enters the room from his own device (his row as the backend keeps it). */
    public static TRTCCloud boEnters(BackendStandIn backend) {
        // The key joins meeting id and uid with #; the removal test later checks that this key is
        // gone.
        JSONObject bo = new JSONObject();
        bo.put("meetingId", 1000);
        bo.put("uid", 78);
        bo.put("name", "Bo");
        bo.put("status", 1);
        backend.table("meetingMember").put("1000#78", bo);
        TRTCCloud device = new TRTCCloud();
        // The second device joins the host's own media room id, so the room sees user 78 enter,
        // which the tests wait for through getMemberById(78).
        device.enterRoom(new TRTCCloudDef.TRTCParams(0, "78", "sig", MeetingRoom.getInstance().trtcCloud.params.roomId, "", ""),
                TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        return device;
    }

    /** What the other members' devices receive from the room's group, collected into the list given. */
    public static V2TIMAdvancedMsgListener group(List<RtcMessage> received) {
        V2TIMAdvancedMsgListener group = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                // The custom element's bytes are parsed with no room info; a message that does not
                // parse comes back null and is dropped, so the list holds only commands.
                RtcMessage message = RtcMessage.parseJson(null, new String(msg.getCustomElem().getData()), 0, 0);
                if (message != null) {
                    received.add(message);
                }
            }
        };
        // The listener goes on the process-wide message manager, so every caller must remove it
        // afterwards, or it keeps collecting during later tests.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(group);
        return group;
    }

    @Test
    public void theHostMutesAllAndRemovesAMember() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // the host's room is entered first: entering starts the meeting's members anew
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        TRTCCloud device = boEnters(backend);
        // A copy-on-write list, because messages may be added while a wait condition streams over
        // it.
        List<RtcMessage> received = new CopyOnWriteArrayList<>();
        V2TIMAdvancedMsgListener group = group(received);
        try {
            muteAllAndRemove(backend, activity, received);
        } finally {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(group);
            device.exitRoom();
            activity.exitRoomAndFinish(false);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aMemberWhoDoesNotAnswerTheHostsMuteIsSentItAgainThenTheHostIsTold() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        TRTCCloud device = boEnters(backend);
        List<RtcMessage> received = new CopyOnWriteArrayList<>();
        V2TIMAdvancedMsgListener group = group(received);
        try {
            RtcMeetingActivityTest.await(() -> MeetingRoom.getInstance().getMemberById(78) != null);
            // The panel opens from the drawer's members icon; idling attaches it before its list
            // is looked up.
            activity.meetingPresenter.drawerController.numbersIcon.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.meeting_detail_members_list);
            RtcMeetingActivityTest.await(() -> row(list, "Bo") != null);

            // Bo's device takes the command but never answers it
            row(list, "Bo").findViewById(R.id.number_mute).performClick();
            // toBo counts messages to 78 of any type, so 1 here means the first send only.
            RtcMeetingActivityTest.await(() -> toBo(received) == 1);
            assertEquals("MUTE", received.stream().filter(m -> m.getToUserId() == 78).findFirst().get().getType());
            // Moving the main looper clock on by 3 s with no answer brings the resend and the
            // retry toast, which the next lines check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            RtcMeetingActivityTest.await(() -> toBo(received) == 2);
            assertEquals(2, toBo(received));
            assertEquals(activity.getString(R.string.lib_meeting_remote_mute_retry_tip, "Bo"), RtcMeetingActivityTest.toast());
            // A further 3 s still without an answer ends the retry: the failure toast shows, and
            // no RemoteOperationTask remains.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(activity.getString(R.string.lib_meeting_remote_mute_fail, "Bo"), RtcMeetingActivityTest.toast());
            assertTrue(MeetingRoom.getInstance().commandHandlers.stream().noneMatch(RemoteOperationTask.class::isInstance));
        } finally {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(group);
            device.exitRoom();
            activity.exitRoomAndFinish(false);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Counts messages whose target is user 78, whatever their type; comparing it to exact numbers
     * tells one send from a resend.
     */
    private static long toBo(List<RtcMessage> received) {
        return received.stream().filter(m -> m.getToUserId() == 78).count();
    }

    private static void muteAllAndRemove(BackendStandIn backend, RtcMeetingActivity activity, List<RtcMessage> received)
            throws InterruptedException {
        // The panel is opened only after the room lists member 78, the same steps as in the other
        // tests.
        RtcMeetingActivityTest.await(() -> MeetingRoom.getInstance().getMemberById(78) != null);

        activity.meetingPresenter.drawerController.numbersIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.meeting_detail_members_list);
        RtcMeetingActivityTest.await(() -> row(list, "Bo") != null);

        // Mute all is the end control on the speakers' section header, which row finds by the
        // header's title.
        row(list, activity.getString(R.string.rtc_speaker)).findViewById(R.id.item_section_end).performClick();
        // The mute all goes out with target -1, not to 78, which tells it apart from a mute of one
        // member.
        RtcMeetingActivityTest.await(() -> received.stream().anyMatch(m -> "MUTE".equals(m.getType()) && m.getToUserId() == -1));
        assertTrue(received.stream().anyMatch(m -> "MUTE".equals(m.getType()) && m.getToUserId() == -1));

        // the list is drawn anew after the mute all
        RtcMeetingActivityTest.await(() -> row(list, "Bo") != null);
        row(list, "Bo").findViewById(R.id.number_kick).performClick();
        // Removing a member asks for confirmation; the dialog's positive button sends the command.
        ShadowDialog.getLatestDialog().findViewById(R.id.rtc_tips_pos).performClick();
        RtcMeetingActivityTest.await(() -> received.stream().anyMatch(m -> "KICK".equals(m.getType()) && m.getToUserId() == 78));
        // The removal also deletes member 78's row in the backend.
        assertFalse(backend.table("meetingMember").containsKey("1000#78"));
        assertEquals(78, received.stream().filter(m -> "KICK".equals(m.getType())).findFirst().get().getToUserId());

        // the removal waits for Bo's answer (QUIT, 3 s, then once more); the host leaving the room first ends it with the room
        assertTrue(MeetingRoom.getInstance().commandHandlers.stream().anyMatch(RemoteOperationTask.class::isInstance));
        // Closing the room drops the pending removal task without waiting for its retries, which
        // the empty handler list proves.
        MeetingRoom.getInstance().close();
        assertTrue(MeetingRoom.getInstance().commandHandlers.isEmpty());
    }

    /** Bo's device answers over the room's group, as the room's IM hands Bo's message in. */
    private static void boAnswers(String type, int to) {
        // The answer is built as sent from user 78 to the target given, then parsed from its JSON
        // content with the room's info, so doCommand gets the same kind of message the IM would
        // hand in.
        RtcMessage answer = RtcMessage.create("Bo", "", type, 78, to, false);
        MeetingRoom.getInstance().doCommand(RtcMessage.parseJson(MeetingRoom.getInstance().roomInfo, answer.getContentStr(), 0, 0));
    }

    /** The item of the member sheet that shows the text given. */
    private static void pick(RtcMeetingActivity activity, String text) throws InterruptedException {
        // The sheet's fragment may get its view later, so the wait is for one that has a view, not
        // merely for one that exists.
        RtcMeetingActivityTest.await(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RtcBottomSheetDialog && f.getView() != null));
        RtcBottomSheetDialog sheet = (RtcBottomSheetDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RtcBottomSheetDialog).findFirst().get();
        RecyclerView items = sheet.requireView().findViewById(R.id.dialog_bootoom_sheet_list);
        // The sheet's list is laid out at a fixed 1080 by 1920 so that its items exist; an item
        // below that height would not be found.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = items.getChildAt(i).findViewById(R.id.item_name);
            if (text.equals(item.getText().toString())) {
                item.performClick();
                // an item's own action leaves the sheet open: it is closed with its cancel
                sheet.requireView().findViewById(R.id.dialog_bootoom_sheet_cancel).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // If no laid-out item matches, the test fails with the text it looked for.
        throw new AssertionError("no item " + text);
    }

    @Test
    public void theHostTurnsAGuestsCameraOffAndTheGuestsAnswerEndsTheRetry() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        TRTCCloud device = boEnters(backend);
        List<RtcMessage> received = new CopyOnWriteArrayList<>();
        V2TIMAdvancedMsgListener group = group(received);
        try {
            RtcMeetingActivityTest.await(() -> MeetingRoom.getInstance().getMemberById(78) != null);
            activity.meetingPresenter.drawerController.numbersIcon.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.meeting_detail_members_list);
            RtcMeetingActivityTest.await(() -> row(list, "Bo") != null);

            // The camera control on the member's row sends VMUTE to 78.
            row(list, "Bo").findViewById(R.id.number_camera).performClick();
            RtcMeetingActivityTest.await(() -> toBo(received) == 1);
            assertEquals("VMUTE", received.stream().filter(m -> m.getToUserId() == 78).findFirst().get().getType());
            // Bo's device turns the camera off and tells the room
            boAnswers("VMUTE", 78);
            // 6 s is two 3 s retry periods; because the answer came in, nothing is resent and the
            // count stays at 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

            assertEquals(1, toBo(received));
            // The answer also updates the room's copy of the member, setting its video mute flag.
            assertTrue(MeetingRoom.getInstance().getMemberById(78).isIsvmute());
            assertTrue(MeetingRoom.getInstance().commandHandlers.stream().noneMatch(RemoteOperationTask.class::isInstance));
        } finally {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(group);
            device.exitRoom();
            activity.exitRoomAndFinish(false);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theHostSendsAGuestToTheAudienceAndBackToTheStage() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        TRTCCloud device = boEnters(backend);
        List<RtcMessage> received = new CopyOnWriteArrayList<>();
        V2TIMAdvancedMsgListener group = group(received);
        try {
            RtcMeetingActivityTest.await(() -> MeetingRoom.getInstance().getMemberById(78) != null);
            activity.meetingPresenter.drawerController.numbersIcon.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.meeting_detail_members_list);
            RtcMeetingActivityTest.await(() -> row(list, "Bo") != null);

            // the member sheet of Bo, on the stage: off the stage
            row(list, "Bo").performClick();
            // A click on the row itself opened the member sheet; this picks its stop-speaking
            // item.
            pick(activity, activity.getString(R.string.rtc_member_control_close_speak));
            RtcMeetingActivityTest.await(() -> received.stream().anyMatch(m -> "TOAUDIENCE".equals(m.getType()) && m.getToUserId() == 78));
            // The reply has type AUDIENCE and target -1, unlike the TOAUDIENCE command that asked
            // for it.
            boAnswers("AUDIENCE", -1);
            RtcMeetingActivityTest.await(() -> !MeetingRoom.getInstance().getMemberById(78).isSpeakerRole());
            assertFalse(MeetingRoom.getInstance().getMemberById(78).isSpeakerRole());
            assertTrue(MeetingRoom.getInstance().commandHandlers.stream().noneMatch(RemoteOperationTask.class::isInstance));

            // and back on it
            RtcMeetingActivityTest.await(() -> row(list, "Bo") != null);
            // The list is drawn anew after the role change, so the row is looked up again rather
            // than reused.
            row(list, "Bo").performClick();
            pick(activity, activity.getString(R.string.rtc_member_control_open_speak));
            RtcMeetingActivityTest.await(() -> received.stream().anyMatch(m -> "TOGUEST".equals(m.getType()) && m.getToUserId() == 78));
            // The reply GUEST answers TOGUEST; the room's copy of 78 must then be a speaker again.
            boAnswers("GUEST", -1);
            RtcMeetingActivityTest.await(() -> MeetingRoom.getInstance().getMemberById(78).isSpeakerRole());
            assertTrue(MeetingRoom.getInstance().getMemberById(78).isSpeakerRole());
        } finally {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(group);
            device.exitRoom();
            activity.exitRoomAndFinish(false);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
