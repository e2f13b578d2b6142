package app.live.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.room.api.data.JoinLiveInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.twoelements.ElementVerificationSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.chat.message.TwoOptionVoteHolder;
import app.chat.message.VoteLaunchFragment;
import app.live.footer.LiveContentProvider;
import app.live.nav.R;
import app.res.common.ViewIds;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import app.live.verify.VerifyState;
import j.k.h.e.o0.liveroom.LiveRoomView;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.meeting.Callback2;
import rtc.meeting.RoomManager;
import stubs.backend.BackendStandIn;
import stubs.stomp.StompRelay;

/**
 * The live room's chat tab: a message said in the room shows in the list, a viewer who passes the
 * real-name check sends one that the others in the room get, and launches a vote that the room
 * sees and that counts the viewer's choice. A viewer of a live not started gets the register button
 * in place of the input.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCommentFragmentTest {

    /** The live room screen's part that the chat tab needs: the room's handle as its presenter. */
    public static class Room extends AppCompatActivity implements LiveContentProvider {
        CommonLiveHandle handle;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompatActivity needs an AppCompat theme, and it must be set before super.onCreate
            // inflates anything.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            // The handle is created together with the activity. The tests reach it through the
            // handle field or getPresenter.
            handle = new CommonLiveHandle(this);
            handle.onCreate();
        }

        @Override
        public LiveRoomView getPresenter() {
            return handle;
        }
    }

    /**
     * The ordinary %d placeholders take the 1st and 2nd arguments; the indexed ones pick theirs by
     * position. For example, format(META, 7401, 21, 1, 2) gives liveId 7401, userName u21,
     * memberRoleV2 1, currentState 2, and groups pub7401 and pri7401.
     */
    private static final String META = "{liveInfo:{liveId:%d,title:'Chat',liveModel:20,currentState:%4$d},liveFunction:{isPermitComment:true},"
            + "liveMember:{memberRoleV2:%3$d},joinAuthInfo:{messageJoinAuthInfoResponse:{userName:'u%d',publicGroupName:'pub%1$d',"
            + "privateGroupName:'pri%1$d',messageLoginInfo:{appId:1,version:1,password:'p'}}}}";

    private BackendStandIn backend;
    /**
     * JUnit makes a new instance for each test, so this is back to 2 unless a test sets it before
     * open.
     */
    private int currentState = 2;
    private Room room;
    private LiveCommentFragment tab;
    private LiveRoomManager speaker;
    private final List<IShowMessage> speakerSaw = new ArrayList<>();

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 2000 polls, 10 ms apart: about 20 seconds. Time running out is not an error here;
        // the later assertions catch it.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int subscribers(String destination) {
        return StompRelay.subscribers(destination);
    }

    /**
     * Joins the room's groups as the room's enter task does, and waits until the relay holds the
     * subscription to the public group (the topics are subscribed on io threads after the open).
     */
    private static void join(LiveRoomManager manager, com.selmetix.midavex.live.room.api.data.LiveRoomInfo roomInfo) throws InterruptedException {
        // The subscriber count is taken before joining. The wait then needs a new subscription,
        // not just the ones other members already hold.
        String group = "/topic/midavex/group/" + roomInfo.getLiveMeta().getPublicGroupName();
        int before = subscribers(group);
        AtomicReference<String> opened = new AtomicReference<>();
        // Errors are ignored. On an error, opened stays null and the wait runs until time is up.
        manager.messageSource.fetchDetails(roomInfo, new Callback2<String>() {
            @Override
            public void onError(String source, int code, String message) {
            }

            @Override
            public void onSuccess(String value) {
                opened.set(value);
            }
        });
        await(() -> opened.get() != null && subscribers(group) > before);
    }

    /**
     * Opens the chat tab of the live as member 21 in the role given (0 speaker, 1 audience), entered as
     * the room's enter task enters, with speaker 22 in the room, who said what is earlier before 21 came.
     */
    private void open(int liveId, int role, String earlier) throws Exception {
        open(liveId, role, earlier, false);
    }

    /** As above; entered, the room is the room manager's before it loads, and the program enters it itself. */
    private void open(int liveId, int role, String earlier, boolean entered) throws Exception {
        backend = BackendStandIn.start();
        backend.table("liveRoom").put(String.valueOf(liveId), JSONObject.parseObject(String.format(META, liveId, 21, role, currentState)));
        speaker = new LiveRoomManager();
        // The speaker's copy of the meta is the same live with user u22 and role 0.
        speaker.roomInfo.addRoomMeta(JSON.parseObject(String.format(META, liveId, 22, 0, currentState), RoomMeta.class));
        speaker.roomInfo.userId = 22;
        speaker.liveStatus.enterMeeting(true);
        speaker.addListener(new LiveRoomListener() {
            @Override
            public void onShowMessage(IShowMessage message) {
                speakerSaw.add(message);
            }
        });
        // The speaker joins before sending, so its message goes to the group.
        join(speaker, speaker.roomInfo);
        if (earlier != null) {
            speaker.sendMessageAsync(RtcMessage.create(speaker.roomInfo, "MSG", earlier, true), null);
            await(() -> backend.table("chat").size() > 0);
        }
        // a signed-in viewer: the real-name check shows the mobile number of the account kept at login
        rtc.api.data.login.Info account = new rtc.api.data.login.Info();
        account.mobile = "13812345678";
        app.login2.AccountManager.INSTANCE.accountInfo = account;
        backend.table("realName").put("guest", JSONObject.parseObject("{name:'Ann Lee'}"));
        // Reset so this test's first send always meets the real-name check.
        VerifyState.verified = false;
        room = Robolectric.buildActivity(Room.class).setup().get();
        CommonLiveHandle handle = room.handle;
        // The live id must be in the view model before loadRoomInfo runs.
        handle.getRoomViewModel().liveIdData.setValue(liveId);
        if (entered) {
            // as the room screen opens a live: its join entry, then the room manager's room
            com.selmetix.midavex.live.room.api.data.LiveRoomInfo info = new com.selmetix.midavex.live.room.api.data.LiveRoomInfo();
            JoinLiveInfo joinInfo = new JoinLiveInfo();
            joinInfo.liveId = liveId;
            info.addJoinLiveInfo(joinInfo);
            info.userId = 21;
            handle.getRoomViewModel().roomInfo.setValue(info);
            LiveRoomManager.getInstance().roomView = handle;
        }
        handle.loadRoomInfo();
        // Both paths need the loaded meta: the entered path for its group name, the other for
        // adding join info.
        await(() -> handle.getRoomInfo() != null && handle.getRoomInfo().getLiveMeta() != null);
        if (entered) {
            String group = "/topic/midavex/group/pub" + liveId;
            // More than one subscriber means the speaker and this viewer are both on the public
            // group.
            await(() -> subscribers(group) > 1);
            if (earlier != null) {
                // With an earlier message, waits until the chat case holds it, before the tab is
                // added.
                await(() -> ((app.chat.imageupload.ChatCase) handle.getCase("IChatCase")).messages.size() > 0);
            }
        } else {
            // Without entered, the loaded room info gets the join entry and user 21 by hand. The
            // singleton manager becomes RoomManager's room and enters the meeting before joining.
            JoinLiveInfo joinInfo = new JoinLiveInfo();
            joinInfo.liveId = liveId;
            handle.getRoomInfo().addJoinLiveInfo(joinInfo);
            handle.getRoomInfo().userId = 21;
            LiveRoomManager viewer = LiveRoomManager.getInstance();
            viewer.roomView = handle;
            RoomManager.SingletonHolder.INSTANCE.setRoom(viewer);
            handle.getLiveStatus().enterMeeting(true);
            join(viewer, handle.getRoomInfo());
        }
        tab = new LiveCommentFragment();
        // commitNow, so the tab's views exist when open returns.
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    private void close() {
        speaker.messageSource.fetchUserId(null);
        LiveRoomManager.getInstance().messageSource.fetchUserId(null);
        com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.end(room);
    }

    /** Sends from the input; the first time the real-name check asks for the name on record. */
    private void send(String text) throws InterruptedException {
        tab.inputEdit.setText(text);
        // The send goes through the editor action, as the keyboard's send key would trigger it.
        tab.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void passRealNameCheck() throws InterruptedException {
        ElementVerificationSheet check = (ElementVerificationSheet) room.getSupportFragmentManager().findFragmentByTag("ElementVerificationSheet");
        ((EditText) check.requireView().findViewById(R.id.verification_edit_name)).setText("Ann Lee");
        check.requireView().findViewById(R.id.verification_positive).performClick();
        await(() -> VerifyState.verified);
    }

    @Test
    public void aRoomMessageShowsAndAVerifiedViewersMessageReachesTheRoom() throws Exception {
        open(7401, 1, null);

        speaker.sendMessageAsync(RtcMessage.create(speaker.roomInfo, "MSG", "Welcome to the call", true), null);
        await(() -> tab.messageAdapter.getItemCount() == 1);
        assertEquals("Welcome to the call", ((RtcMessage) tab.messageAdapter.messages.get(0)).chat);

        send("When is the Q&A?");
        // The first send only brings up the check; it adds no row.
        assertFalse("nothing is sent before the real-name check", VerifyState.verified);
        passRealNameCheck();
        shadowOf(Looper.getMainLooper()).idle();
        TextView result = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_auth_text);
        assertEquals("the check's toast tells its result", room.getString(R.string.string_verification_success), result.getText().toString());
        send("When is the Q&A?");
        await(() -> !speakerSaw.isEmpty());
        assertEquals("When is the Q&A?", ((RtcMessage) speakerSaw.get(0)).chat);
        assertEquals(2, tab.messageAdapter.getItemCount());
        // A sent message clears the input. That makes two rows: the welcome and the viewer's own.
        assertEquals("", tab.inputEdit.getText().toString());

        // Whitespace-only input is neither sent nor cleared.
        send("   ");
        assertEquals("blank input is refused and kept", "   ", tab.inputEdit.getText().toString());
        assertEquals(2, tab.messageAdapter.getItemCount());
        close();
    }

    @Test
    public void aViewerEnteringTheRoomGetsItsChatAndChatsInIt() throws Exception {
        open(7404, 1, "Good morning", true);
        await(() -> tab.messageAdapter.getItemCount() == 1);
        assertEquals("Good morning", tab.messageAdapter.messages.get(0).getChatMsg().msg.toString());

        send("Is the deck shared?");
        passRealNameCheck();
        send("Is the deck shared?");
        await(() -> !speakerSaw.isEmpty());
        assertEquals("Is the deck shared?", ((RtcMessage) speakerSaw.get(0)).chat);
        close();
    }

    @Test
    public void aViewerOfALiveNotStartedGetsTheRegisterButtonInPlaceOfTheInput() throws Exception {
        currentState = 1;
        open(7405, 1, null, true);
        // isShown also requires every ancestor to be visible, not only the view itself.
        assertTrue("the register button shows", tab.applyView.isShown());
        assertFalse("the input does not", tab.inputEdit.isShown());
        close();
    }

    @Test
    public void aLaunchedVoteReachesTheRoomAndCountsTheViewersChoice() throws Exception {
        open(7402, 1, null);
        // This send only brings up the real-name check. It adds no row, so the vote is later the
        // only item.
        send("hello");
        passRealNameCheck();
        tab.moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the sheet's vote entry slides the launch form in
        tab.moreSheet.requireView().findViewById(app.live.nav.IdRes2.chat_more_vote_frame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form is looked up by the tag under which the sheet's vote entry adds it.
        VoteLaunchFragment form = (VoteLaunchFragment) room.getSupportFragmentManager().findFragmentByTag("full_content_fragment_stack_VoteLaunch");
        launch(form, "Rates up?");
        await(() -> tab.messageAdapter.getItemCount() == 1 && !speakerSaw.isEmpty());
        assertEquals("CREATEVOTE", speakerSaw.get(0).getType());

        RecyclerView list = tab.chatList;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Row 0 is the vote. posButton picks the first option, Yes, and voteButton submits the
        // choice. The results then read 1 for Yes and 0 for No.
        TwoOptionVoteHolder row = (TwoOptionVoteHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Yes", row.option1Text.getText().toString());
        row.posButton.performClick();
        row.voteButton.performClick();
        await(() -> row.option1Result.getVisibility() == View.VISIBLE);
        assertTrue(row.option1Result.getText().toString().startsWith("1 "));
        assertTrue(row.option2Result.getText().toString().startsWith("0 "));
        close();
    }

    @Test
    public void aSpeakerPagesBackThroughTheRoomAndTakesAMessageOut() throws Exception {
        open(7403, 0, "Good morning");
        speaker.sendMessageAsync(RtcMessage.create(speaker.roomInfo, "MSG", "Off-topic", true), null);
        await(() -> tab.messageAdapter.getItemCount() == 1);

        // a drag near the top of the list pages back
        tab.messageAdapter.scrollListener.onScrollStateChanged(tab.chatList, RecyclerView.SCROLL_STATE_DRAGGING);
        // Paging back adds the older message in front: 1 row becomes 2, with Good morning at index
        // 0.
        await(() -> tab.messageAdapter.getItemCount() == 2);
        assertEquals("Good morning", tab.messageAdapter.messages.get(0).getChatMsg().msg.toString());

        // the delete entry of the message's menu
        new live.chat.adapter.OpenMessageMenuListener(tab.messageAdapter, tab.messageAdapter.messages.get(1)).onClick(null);
        await(() -> tab.messageAdapter.getItemCount() == 1);
        assertEquals("Good morning", tab.messageAdapter.messages.get(0).getChatMsg().msg.toString());
        assertEquals(1, backend.table("chatDeleted").size());
        close();
    }

    /** Fills the vote form with the title and the options Yes and No, and launches it. */
    public static void launch(VoteLaunchFragment form, String title) {
        // Options 0 and 1 get Yes and No, in the order the vote row shows them.
        form.titleEdit.setText(title);
        option(form, 0).setText("Yes");
        option(form, 1).setText("No");
        form.launchButton.performClick();
    }

    /** The field of the form's option row at that position, as the screen lays the form out. */
    public static EditText option(VoteLaunchFragment form, int position) {
        // Idles first so the option list is laid out before its children are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the list's child at that index, which matches the position only while the rows are
        // laid out from the first one.
        return form.optionList.getChildAt(position).findViewById(ViewIds.launch_vote_option_edit);
    }
}
