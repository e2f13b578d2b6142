package app.live.control.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.selmetix.lib.pui.dialog.RtcBottomSheetDialog;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.common.CommonUtils;
import app.live.alice.listener.LiveAliceViewModel;
import app.live.R;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import midavex.api.RoomUtils;
import stubs.backend.BackendStandIn;

/** The host's control panel from the room's footer (issue 10, jobs 3 and 4): the guests on the stage with their mic and camera. */
@RunWith(RobolectricTestRunner.class)
public class LiveControlBottomFragmentTest {

    /**
     * Set by openPanel, or directly by the last test; close only tears down when it is non-null.
     */
    private ActivityController<W3CLiveDetailActivity> room;
    private CommonLiveHandle handle;
    /**
     * Stays null in the test that never calls openPanel, which is why close checks it before
     * exitRoom.
     */
    private TRTCCloud guest;
    /** The commands that the guest's device hears in the live's media room. */
    private final List<String> told = new CopyOnWriteArrayList<>();

    /**
     * Flattens the tree depth-first: each fragment is followed by everything under its child
     * manager. For example, if the activity holds the panel and the panel's child manager holds a
     * sheet, the result is [panel, sheet].
     */
    private static List<Fragment> all(List<Fragment> fragments) {
        return fragments.stream().flatMap(f -> Stream.concat(Stream.of(f), all(f.getChildFragmentManager().getFragments()).stream()))
                .collect(Collectors.toList());
    }

    /**
     * A match must have a view, which skips fragments that are added but not yet created. The tree
     * is read a second time after the wait, and Optional.get throws NoSuchElementException if no
     * match exists at that point.
     */
    private <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
        W3CLiveDetailActivityTest.await(() -> all(room.get().getSupportFragmentManager().getFragments()).stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(all(room.get().getSupportFragmentManager().getFragments()).stream()
                .filter(f -> type.isInstance(f) && f.getView() != null).findFirst().get());
    }

    /**
     * Returns the first TextView in depth-first order whose text equals the label exactly, or null
     * if there is none. Callers click the result straight away.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The anchor, the live's host, in a live that runs with the guest Bo (90002, in the status given) on its stage; Bo's
     * device is in the live's media room; the host opens the control panel from the footer.
     */
    private LiveControlBottomFragment openPanel(int liveId, int boStatus) throws Exception {
        // This value is used both as Ann's uid and as the live's hostId, which makes the device
        // under test the host.
        int self = RoomUtils.getStatusCode();
        BackendStandIn backend = BackendStandIn.start();
        // Two rows keyed liveId-1 and liveId-2. The panel is later awaited until its adapter holds
        // exactly these two guests.
        backend.table("liveGuest").put(liveId + "-1", JSON.parseObject("{liveId:" + liveId + ",uid:" + self + ",name:'Ann',status:3}"));
        backend.table("liveGuest").put(liveId + "-2", JSON.parseObject("{liveId:" + liveId + ",uid:90002,name:'Bo',status:" + boStatus + "}"));
        // The last argument is spliced into openRoom's JSON text. That is why it starts with a
        // comma and ends with an open object. It carries the public and private group names,
        // derived from liveId; for 7441 these are pub7441 and pri7441.
        room = W3CLiveDetailActivityTest.openRoom(liveId, "Rates outlook", 10, 0, ",hostId:" + self + "},joinAuthInfo:{messageJoinAuthInfoResponse:{"
                + "userName:'anchor',publicGroupName:'pub" + liveId + "',privateGroupName:'pri" + liveId + "',"
                + "messageLoginInfo:{appId:1,version:1,password:'p'}}},x:{");
        handle = room.get().getLiveHandle();
        // The guest is created and enters only after the host's media room reports connected.
        W3CLiveDetailActivityTest.await(() -> handle.getRoomStatus().isTrtcConnect());
        guest = new TRTCCloud();
        // Each command's bytes become a String in told. told is a CopyOnWriteArrayList, so the
        // test thread can stream over it while callbacks add to it.
        guest.setListener(new TRTCCloudListener() {
            @Override
            public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                told.add(new String(message));
            }
        });
        // on the stage with the mic and the camera as its status says
        if ((boStatus & 4) == 0) {
            guest.startLocalAudio(2);
        }
        // Same rule with bit 8 for the camera. With status 13, 13 & 8 is 8, so no preview starts.
        if ((boStatus & 8) == 0) {
            guest.startLocalPreview(true, new TXCloudVideoView(room.get()));
        }
        // The user id "90002" matches Bo's uid in the liveGuest table, which ties the media-room
        // user to Bo's row in the panel.
        guest.enterRoom(new TRTCCloudDef.TRTCParams(0, "90002", "sig", liveId, "", ""), TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // The footer builds its entries asynchronously, so the click waits until the "control"
        // tagged view exists.
        W3CLiveDetailActivityTest.await(() -> room.get().findViewById(R.id.live_bottom_navi_container).findViewWithTag("control") != null);
        room.get().findViewById(R.id.live_bottom_navi_container).findViewWithTag("control").performClick();
        LiveControlBottomFragment panel = shown(LiveControlBottomFragment.class);
        W3CLiveDetailActivityTest.await(() -> panel.guestAdapter.getItemCount() == 2);
        return panel;
    }

    /** A list in a sheet, laid out at the size of a phone's screen. */
    private static void layOut(View list) {
        // A RecyclerView creates view holders only when measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Bo's row in the panel. */
    private static MemberListAdapter.MemberViewHolder bo(LiveControlBottomFragment panel) {
        // A linear scan for Bo's index with no bound. If 90002 is absent, members.get runs past
        // the end and throws.
        int at = 0;
        while (panel.guestAdapter.members.get(at).getUserId() != 90002) {
            at++;
        }
        layOut(panel.guestList);
        return (MemberListAdapter.MemberViewHolder) panel.guestList.findViewHolderForAdapterPosition(at);
    }

    @After
    public void close() {
        if (guest != null) {
            guest.exitRoom();
        }
        if (room != null) {
            handle.release();
            room.pause().stop().destroy();
            // Runs the main looper's posted teardown work before the next test starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theHostTurnsAGuestsCameraOffAndKicksTheGuest() throws Exception {
        // Bo is online with mic and camera on
        LiveControlBottomFragment panel = openPanel(7441, 1);
        MemberListAdapter.MemberViewHolder bo = bo(panel);
        assertEquals("Bo", bo.nameView.getText().toString());
        assertEquals(View.VISIBLE, bo.cameraView.getVisibility());

        // The camera icon opens a bottom sheet. The close-camera option is found by its label once
        // the sheet's list has been laid out.
        bo.cameraView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RtcBottomSheetDialog sheet = shown(RtcBottomSheetDialog.class);
        layOut(sheet.requireView().findViewById(R.id.dialog_bootoom_sheet_list));
        find(sheet.getView(), room.get().getString(R.string.rtc_member_control_close_camera)).performClick();
        W3CLiveDetailActivityTest.await(() -> told.stream().anyMatch(m -> m.contains("VMUTE")));
        // After the VMUTE command reaches the guest, Bo's camera icon shows the camera-off
        // drawable.
        assertEquals(R.drawable.number_camera_off, shadowOf(bo.cameraView.getDrawable()).getCreatedFromResId());

        // the kick, confirmed, goes over the room's message channel, then to Bo's device
        CommonUtils.isFastClick(null);
        bo.kickView.performClick();
        // The kick asks for confirmation first; rtc_tips_pos is the confirming button of the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.rtc_tips_pos).performClick();
        W3CLiveDetailActivityTest.await(() -> told.stream().anyMatch(m -> m.contains("KICK")));
        // Any KICK command must also name Bo's id, 90002.
        assertTrue(told.stream().anyMatch(m -> m.contains("KICK") && m.contains("90002")));
    }

    @Test
    public void aGuestsOwnMicReportShowsInThePanel() throws Exception {
        // Bo is online, mic and camera off (1 | 4 | 8)
        LiveControlBottomFragment panel = openPanel(7442, 13);
        // Status 13 sets both bits 4 and 8, so the guest's device started neither its audio nor
        // its preview.
        MemberListAdapter.MemberViewHolder bo = bo(panel);
        assertEquals(R.drawable.number_mute_off, shadowOf(bo.muteView.getDrawable()).getCreatedFromResId());

        // Bo's device tells the room that Bo's mic is on
        guest.sendCustomCmdMsg(1, RtcMessage.create("Bo", "", "UNMUTE", 90002, 90002, false).getContent(), true, true);
        // Waits until the panel's model for 90002 has turned ismute false from Bo's own report.
        W3CLiveDetailActivityTest.await(() -> !panel.guestAdapter.members.stream().filter(m -> m.getUserId() == 90002).findFirst().get().isIsmute());

        MeetingMember member = panel.guestAdapter.members.stream().filter(m -> m.getUserId() == 90002).findFirst().get();
        // Only the mic report arrived, so the camera mute flag is still set.
        assertTrue(member.isIsvmute());
        shadowOf(Looper.getMainLooper()).idle();
        // bo(panel) is called again to lay out the list and read the holder bound after the
        // change, not the one read earlier.
        assertEquals(R.drawable.number_mute_on, shadowOf(bo(panel).muteView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theHostCopiesTheGuestInviteLink() throws Exception {
        LiveControlBottomFragment panel = openPanel(7443, 1);

        // The first invite button opens InviteDialogFragment, whose link text and copy button are
        // read below.
        panel.firstInviteButton.performClick();
        InviteDialogFragment invite = shown(InviteDialogFragment.class);
        String link = ((TextView) invite.requireView().findViewById(R.id.live_invite_link)).getText().toString();
        invite.requireView().findViewById(R.id.live_invite_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String signCode = BackendStandIn.start().table("liveInvite").get("7443").getString("signCode");
        assertTrue(link, link.endsWith("/live/guest/7443?signCode=" + signCode));
        ClipboardManager clipboard = (ClipboardManager) room.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the link shown in the dialog into the clipboard's primary clip.
        assertEquals(link, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void aliceLeavesTheHostsControlEntryFirstInTheFooterBeforeTheLiveStarts() throws Exception {
        // the host enters a live that has not started yet (state 1)
        room = W3CLiveDetailActivityTest.openRoom(7444, "Rates outlook", 10, 0, ",hostId:" + RoomUtils.getStatusCode() + ",currentState:1");
        handle = room.get().getLiveHandle();
        W3CLiveDetailActivityTest.await(() -> room.get().findViewById(R.id.live_bottom_navi_container).findViewWithTag("control") != null);
        // Alice's availability, as the app's service answers it
        new ViewModelProvider(room.get()).get(LiveAliceViewModel.class).getAliceEnabled().setValue(true);
        // Idling delivers the LiveData value to its observers before the footer order is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The control entry is still the footer container's child 0 after Alice becomes enabled.
        assertEquals("control", ((ViewGroup) room.get().findViewById(R.id.live_bottom_navi_container)).getChildAt(0).getTag());
    }
}
