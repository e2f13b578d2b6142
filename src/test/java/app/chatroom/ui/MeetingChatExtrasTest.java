package app.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.bean.ImageItem;

import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubs.backend.BackendStandIn;

/** The room's chat beyond text: the history shown on entering, an image (issue 18, job 10). */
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

    @Test
    public void aPickedImageIsUploadedAndSentToTheRoom() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, false);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MeetingChatPanel chat = activity.meetingPresenter.chatManager;
        File image = File.createTempFile("photo", ".jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9});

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
        JSONObject uploaded = backend.table("image").get("img1");
        assertEquals(3, ((byte[]) uploaded.get("data")).length);
        JSONObject sent = backend.table("chat").values().stream()
                .map(row -> JSONObject.parseObject(row.getString("m"))).filter(m -> "IMAGE".equals(m.getString("type"))).findFirst().get();
        assertTrue(sent.getString("msg"), sent.getString("msg").contains("\"origUrl\":\"img1\""));
        RtcMeetingActivityTest.leave(activity);
    }
}
