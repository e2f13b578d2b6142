package app.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.bean.ImageItem;
import app.chat.message.TwoOptionVoteHolder;
import app.chat.message.VoteLaunchFragment;
import rtc.api.command.ChatMessage;
import rtc.api.command.RtcMessage;
import app.im.tim.MeetingRoom;

import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubs.backend.BackendStandIn;

/** The room's chat beyond text: the history shown on entering, an image, a vote and voting on it, the room's keyword and delete commands. */
@RunWith(RobolectricTestRunner.class)
public class MeetingChatExtrasTest {

    /** The chat panel of a room entered, once the history asked for on entering has come (the backend keeps the chat of earlier tests: emptied first). */
    private static MeetingChatPanel chat(RtcMeetingActivity activity) throws InterruptedException {
        MeetingChatPanel chat = activity.meetingPresenter.chatManager;
        RtcMeetingActivityTest.await(() -> chat.historyEnd);
        return chat;
    }

    /** The chat, votes and deleted messages of meeting 1000 are no history for another test's. */
    @After
    public void emptyTheChat() throws Exception {
        BackendStandIn.start().table("meetingChat").clear();
        BackendStandIn.start().table("vote").clear();
        BackendStandIn.start().table("chatDeleted").clear();
    }

    @Test
    public void aMemberEnteringSeesTheChatSentBefore() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("meetingChat").clear();
        RtcMeetingActivity host = RtcMeetingActivityTest.enter(backend, true);
        MeetingChatPanel hostChat = chat(host);
        send(hostChat, "Welcome");
        RtcMeetingActivityTest.leave(host);

        RtcMeetingActivity member = RtcMeetingActivityTest.enter(backend, false);
        MeetingChatPanel chat = chat(member);
        assertEquals(1, chat.messages.size());
        assertEquals("Welcome", chat.messages.get(0).getMsg());
        RtcMeetingActivityTest.leave(member);
    }

    @Test
    public void aPickedImageIsUploadedAndSentToTheRoom() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("meetingChat").clear();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, false);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MeetingChatPanel chat = chat(activity);
        File image = File.createTempFile("photo", ".png");
        byte[] png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        Files.write(image.toPath(), png);

        chat.picFrame.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = image.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(activity).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
        // shown at once from the local file, then sent with the uploaded image's ids
        assertEquals(1, chat.messages.size());
        RtcMeetingActivityTest.await(() -> chat.messages.get(0).getMsgSeq() > 0);

        assertEquals(1, chat.messages.size());
        // the message carries the uploaded image's id (the stand-in keeps other tests' images too)
        JSONObject sent = backend.table("meetingChat").values().stream()
                .map(row -> JSONObject.parseObject(row.getString("m"))).filter(m -> "IMAGE".equals(m.getString("type"))).findFirst().get();
        JSONObject uploaded = backend.table("image").get(JSONObject.parseObject(sent.getString("msg")).getString("origUrl"));
        assertEquals(png.length, ((byte[]) uploaded.get("data")).length);
        // the image's row in the open chat drawer shows the picture
        activity.meetingPresenter.drawerController.chatIcon.performClick();
        RtcMeetingActivityTest.await(() -> chat.drawerOpen);
        android.widget.ImageView picture = row(chat, 0).itemView.findViewById(app.res.common.ViewIds.rtc_chat_pic);
        RtcMeetingActivityTest.await(() -> picture.getDrawable() != null);
        assertTrue(picture.getDrawable() != null);
        RtcMeetingActivityTest.leave(activity);
    }

    @Test
    public void theHostLaunchesAVoteIntoTheChat() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("meetingChat").clear();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        MeetingChatPanel chat = chat(activity);

        // the same option twice is refused
        VoteLaunchFragment form = openVoteForm(activity, chat);
        form.titleEdit.setText("Adjourn at noon?");
        app.live.listener.LiveCommentFragmentTest.option(form, 0).setText("No");
        app.live.listener.LiveCommentFragmentTest.option(form, 1).setText("No");
        form.launchButton.performClick();
        assertEquals(activity.getString(app.res.common.ResourceIds.rtc_launch_vote_option_duplicate), RtcMeetingActivityTest.toast());

        // the first option made Yes, the two differ: the vote goes out
        app.live.listener.LiveCommentFragmentTest.option(form, 0).setText("Yes");
        form.launchButton.performClick();
        RtcMeetingActivityTest.await(() -> !chat.messages.isEmpty() && chat.messages.get(0).getMsgSeq() > 0);

        // the meeting's vote, its options numbered, is the chat's vote message
        JSONObject vote = backend.table("vote").values().stream().filter(v -> "Adjourn at noon?".equals(v.getString("title"))).findFirst().get();
        assertEquals("1000", vote.getString("relationId"));
        ChatMessage shown = chat.messages.get(0).getChatMsg();
        assertEquals(ChatMessage.ChatMessageType.VOTE, shown.type);
        assertEquals(vote.getIntValue("voteId"), shown.voteId);
        assertEquals("No", shown.optionList.get(1).label);
        assertEquals(2, shown.optionList.get(1).optionId);
        RtcMeetingActivityTest.leave(activity);
    }

    @Test
    public void theRoomsKeywordsAndDeletionOfAMessageReachTheChatAndTheBulletScreen() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("meetingChat").clear();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        MeetingChatPanel chat = chat(activity);
        send(chat, "Revenue rose");
        android.widget.ListAdapter bullets = activity.meetingPresenter.shareController.bulletScreenView.listView.getAdapter();
        assertEquals(1, bullets.getCount());
        long seq = chat.messages.get(0).getMsgSeq();
        MeetingRoom room = MeetingRoom.getInstance();

        // the keywords found in a message, as the room's WDKEYWORDS command brings them
        room.handleCommand(RtcMessage.create(room.roomInfo, "WDKEYWORDS", "{\"keywordMsgSeq\":" + seq + ",\"wdKeyWords\":\"Revenue\"}", false));
        RtcMeetingActivityTest.await(() -> "Revenue".equals(chat.messages.get(0).getChatMsg().keywords));
        assertEquals("Revenue", chat.messages.get(0).getChatMsg().keywords);

        // the host deletes it from its row's menu: the meeting's chat loses it for good
        activity.meetingPresenter.drawerController.chatIcon.performClick();
        RtcMeetingActivityTest.await(() -> chat.drawerOpen);
        row(chat, 0).itemView.findViewById(app.res.common.ViewIds.rtc_chat_msg).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.live.listener.ChatTabInRoomTest.item(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(app.res.common.ResourceIds.rtc_chat_delete)).performClick();
        RtcMeetingActivityTest.await(chat.messages::isEmpty);
        assertTrue(chat.messages.isEmpty());
        assertTrue(backend.table("chatDeleted").containsKey(room.roomInfo.rtcRoomId + "/" + seq));
        assertEquals(0, bullets.getCount());
        RtcMeetingActivityTest.leave(activity);
    }

    @Test
    public void aMemberVotesOnTheHostsVoteFromItsRow() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("meetingChat").clear();
        RtcMeetingActivity host = RtcMeetingActivityTest.enter(backend, true);
        launchVote(host, chat(host));
        RtcMeetingActivityTest.leave(host);

        RtcMeetingActivity member = RtcMeetingActivityTest.enter(backend, false);
        MeetingChatPanel chat = chat(member);
        member.meetingPresenter.drawerController.chatIcon.performClick();
        RtcMeetingActivityTest.await(() -> chat.drawerOpen);
        TwoOptionVoteHolder row = (TwoOptionVoteHolder) row(chat, 0);
        row.negButton.performClick();
        row.voteButton.performClick();
        RtcMeetingActivityTest.await(() -> row.option2Result.getVisibility() == View.VISIBLE);

        // the backend counts the member's No, and the row shows the poll
        com.alibaba.fastjson.JSONArray options = backend.table("vote").values().iterator().next().getJSONArray("options");
        assertEquals(0, options.getJSONObject(0).getIntValue("poll"));
        assertEquals(1, options.getJSONObject(1).getIntValue("poll"));
        assertEquals("1 " + member.getString(app.res.common.ResourceIds.rtc_poll) + " 100.0%", row.option2Result.getText().toString());
        assertEquals(View.GONE, row.voteButton.getVisibility());
        RtcMeetingActivityTest.leave(member);
    }

    /** The host launches the vote "Adjourn at noon?" (Yes or No) from the chat and waits until the room has sent it. */
    private static void launchVote(RtcMeetingActivity activity, MeetingChatPanel chat) throws InterruptedException {
        app.live.listener.LiveCommentFragmentTest.launch(openVoteForm(activity, chat), "Adjourn at noon?");
        RtcMeetingActivityTest.await(() -> !chat.messages.isEmpty() && chat.messages.get(0).getMsgSeq() > 0);
    }

    /** The vote form that the chat's vote entry opens. */
    private static VoteLaunchFragment openVoteForm(RtcMeetingActivity activity, MeetingChatPanel chat) {
        chat.voteFrame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (VoteLaunchFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(VoteLaunchFragment.class::isInstance).findFirst().get();
    }

    /** The row that the open chat drawer's list draws for the message at that position (attached: a row's refresh is posted on it). */
    private static RecyclerView.ViewHolder row(MeetingChatPanel chat, int position) throws InterruptedException {
        RtcMeetingActivityTest.await(() -> chat.chatList.findViewHolderForAdapterPosition(position) != null);
        return chat.chatList.findViewHolderForAdapterPosition(position);
    }

    /** Types the text, sends it and waits until the room has given it its sequence. */
    private static void send(MeetingChatPanel chat, String text) throws InterruptedException {
        chat.inputEdit.setText(text);
        chat.sendButton.performClick();
        RtcMeetingActivityTest.await(() -> chat.messages.get(0).getMsgSeq() > 0);
    }
}
