package app.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.live.listener.ChatTabInRoomTest;
import app.live.listener.LiveCommentFragment;
import app.live.nav.IdRes2;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import app.live.rtc.RoomCommandsTest;
import rtc.api.command.IShowMessage;
import stubs.backend.BackendStandIn;

/**
 * A vote's refresh in an entered room: after the viewer voted, another account's choice shows once
 * the viewer refreshes; the refresh then rests for five seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteRefreshTest {

    /** The vote's row as the list shows it now (a change rebinds it at the next layout). */
    private static TwoOptionVoteHolder shown(LiveCommentFragment chat) {
        // A fixed 480x800 measure and layout make RecyclerView bind the visible rows, so position
        // 0's holder reflects the adapter's current data.
        chat.chatList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        chat.chatList.layout(0, 0, 480, 800);
        return (TwoOptionVoteHolder) chat.chatList.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void refreshShowsAnotherAccountsChoiceAndRestsFiveSeconds() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The realName row lets passRealNameCheck clear the chat's real-name gate for the viewer.
        backend.table("realName").put("guest", JSONObject.parseObject("{name:'Ann Lee'}"));
        // A second member joined to room 7966; its listener shows when the vote's message has gone
        // through the room.
        LiveRoomManager speaker = RoomCommandsTest.member(7966, 0, 22);
        List<IShowMessage> speakerSaw = new ArrayList<>();
        speaker.addListener(new LiveRoomListener() {
            @Override
            public void onShowMessage(IShowMessage message) {
                speakerSaw.add(message);
            }
        });
        W3CLiveDetailActivity activity = RoomCommandsTest.room(backend, 7966, 1);
        LiveCommentFragment chat = RoomCommandsTest.chat(activity);
        ChatTabInRoomTest.passRealNameCheck(activity, chat);

        // the viewer launches a vote from the chat's more sheet and votes yes
        chat.moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chat.moreSheet.requireView().findViewById(IdRes2.chat_more_vote_frame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form is found by the tag it is shown under in the activity's fragment manager.
        VoteLaunchFragment form = (VoteLaunchFragment) activity.getSupportFragmentManager().findFragmentByTag("full_content_fragment_stack_VoteLaunch");
        app.live.listener.LiveCommentFragmentTest.launch(form, "Cut rates?");
        // the vote's message is the room's once its echo came (the speaker got it too)
        W3CLiveDetailActivityTest.await(() -> chat.messageAdapter.getItemCount() == 1 && !speakerSaw.isEmpty());
        TwoOptionVoteHolder row = shown(chat);
        row.posButton.performClick();
        row.voteButton.performClick();
        // shown is called again on each poll because rebinding can hand back a different holder
        // than the one clicked.
        W3CLiveDetailActivityTest.await(() -> shown(chat).option1Result.getVisibility() == View.VISIBLE);
        row = shown(chat);
        // The viewer's vote went to the first option, so the second option's result starts with a
        // poll of 0.
        assertTrue(row.option2Result.getText().toString().startsWith("0 "));

        // another account chooses no
        JSONObject vote = backend.table("vote").values().iterator().next();
        // The choice is keyed by account and holds option id 2; the option's poll is raised to
        // match, as a real vote would do.
        vote.getJSONObject("choices").put("bo", JSONArray.parseArray("[2]"));
        JSONObject no = vote.getJSONArray("options").getJSONObject(1);
        no.put("poll", no.getIntValue("poll") + 1);

        row.refreshView.performClick();
        // The refresh queries the backend again; waiting for the second option to reach 1 shows
        // that the changed row arrived.
        W3CLiveDetailActivityTest.await(() -> shown(chat).option2Result.getText().toString().startsWith("1 "));
        assertTrue(shown(chat).option1Result.getText().toString().startsWith("1 "));
        assertTrue(shown(chat).option2Result.getText().toString().startsWith("1 "));
        // Right after a query the refresh button is not clickable.
        assertFalse("the refresh rests after a query", shown(chat).refreshView.isClickable());
        // Five seconds on the looper's clock run the delayed step that makes refresh clickable
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown(chat).refreshView.isClickable());
        // Refreshing updates the existing vote and creates no new row.
        assertEquals(1, backend.table("vote").size());
        speaker.messageSource.fetchUserId(null);
        W3CLiveDetailActivityTest.close(activity);
    }
}
