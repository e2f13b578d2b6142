package app.live.listener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.twoelements.ElementVerificationSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.live.nav.R;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import app.live.rtc.RoomCommandsTest;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import app.live.verify.VerifyState;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import stubs.backend.BackendStandIn;

/**
 * The chat tab of an entered room: a viewer sends a picked image (at most 5 MB) that the room gets
 * as an IMAGE message and shows in its row beside a speaker's image and published link; a speaker copies a message and mutes its sender from the message's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTabInRoomTest {

    /** Passes the real-name check that the chat's more button asks for first, with the name on record. */
    public static void passRealNameCheck(W3CLiveDetailActivity activity, LiveCommentFragment chat) throws InterruptedException {
        // VerifyState.verified is static. It is reset so a pass from an earlier test cannot skip
        // the check.
        VerifyState.verified = false;
        // While unverified, the more button shows the check sheet, found below by its fragment
        // tag.
        chat.moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ElementVerificationSheet check = (ElementVerificationSheet) activity.getSupportFragmentManager().findFragmentByTag("ElementVerificationSheet");
        ((EditText) check.requireView().findViewById(R.id.verification_edit_name)).setText("Ann Lee");
        check.requireView().findViewById(R.id.verification_positive).performClick();
        W3CLiveDetailActivityTest.await(() -> VerifyState.verified);
    }

    private static String toastText() {
        // Idles first so a toast posted to the main looper is shown before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.selmetix.android.rtc.R.id.content)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView with this exact text, or null if none.
     * contentEquals compares against the CharSequence without converting it to a String first.
     */
    public static TextView item(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = item(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPickedImageReachesTheRoomAndOneOverFiveMegabytesIsRefused() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The name on record that passRealNameCheck types in.
        backend.table("realName").put("guest", JSONObject.parseObject("{name:'Ann Lee'}"));
        List<IShowMessage> speakerSaw = new ArrayList<>();
        LiveRoomManager speaker = RoomCommandsTest.member(7964, 0, 22);
        // Every message shown to the other member lands in speakerSaw.
        speaker.addListener(new LiveRoomListener() {
            @Override
            public void onShowMessage(IShowMessage message) {
                speakerSaw.add(message);
            }
        });
        W3CLiveDetailActivity activity = RoomCommandsTest.room(backend, 7964, 1);
        LiveCommentFragment chat = RoomCommandsTest.chat(activity);
        passRealNameCheck(activity, chat);
        // Clicked again now that the check has passed.
        chat.moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File big = File.createTempFile("big", ".jpg");
        // 5 * 1024 * 1024 + 1 is 5,242,881 bytes, one byte over the 5 MB limit. The send is
        // refused with the over-size toast, and no row is added.
        Files.write(big.toPath(), new byte[5 * 1024 * 1024 + 1]);
        // the picker hands its result to the callback the sheet gave it
        new ChatImageSendCallback(chat.moreSheet).onSuccess(big.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.rtc_chat_picture_over_size), toastText());
        assertEquals(0, chat.messageAdapter.getItemCount());

        Thread.sleep(400);
        File photo = File.createTempFile("photo", ".png");
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        Files.write(photo.toPath(), png);
        new ChatImageSendCallback(chat.moreSheet).onSuccess(photo.getPath());
        // The accepted image adds one row to the sender's own list and reaches the other member.
        W3CLiveDetailActivityTest.await(() -> !speakerSaw.isEmpty());
        assertEquals(1, chat.messageAdapter.getItemCount());
        RtcMessage received = (RtcMessage) speakerSaw.get(0);
        assertEquals("IMAGE", received.getType());
        JSONObject image = backend.table("image").get(JSONObject.parseObject(received.chat).getString("origUrl"));
        assertArrayEquals(png, image.getBytes("data"));

        // the speaker's image and the link it publishes get rows of their own beside the viewer's image
        speaker.sendMessageAsync(RtcMessage.create(speaker.roomInfo, "IMAGE", "{origUrl:'chart.png',thumUrl:'chart-s.png'}", true), null);
        // Each message sent by the other member adds one row: 2 after the image, 3 after the link.
        W3CLiveDetailActivityTest.await(() -> chat.messageAdapter.getItemCount() == 2);
        speaker.sendMessageAsync(RtcMessage.create(speaker.roomInfo, "TOPCONTENT", "{title:'Q3 results',introduction:'The filing',url:'https://example.com/q3'}", true), null);
        W3CLiveDetailActivityTest.await(() -> chat.messageAdapter.getItemCount() == 3);
        // Laid out at 480 by 1600, so the three rows are children 0, 1 and 2 in the order they
        // came.
        chat.chatList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        chat.chatList.layout(0, 0, 480, 1600);
        // The picture view is tagged with the image's thumb URL. The other member's image tag only
        // has to end with its thumUrl. The TOPCONTENT row puts the title in the name view and the
        // introduction in the message view.
        assertEquals(chat.messageAdapter.getMessage(0).getChatMsg().thumbURL, chat.chatList.getChildAt(0).findViewById(ViewIds.rtc_chat_pic).getTag(ResourceIds.str_tag_pos));
        assertTrue(((String) chat.chatList.getChildAt(1).findViewById(ViewIds.rtc_chat_pic).getTag(ResourceIds.str_tag_pos)).endsWith("chart-s.png"));
        assertEquals("Q3 results", ((TextView) chat.chatList.getChildAt(2).findViewById(ViewIds.rtc_chat_name)).getText().toString());
        assertEquals("The filing", ((TextView) chat.chatList.getChildAt(2).findViewById(ViewIds.rtc_chat_msg)).getText().toString());
        speaker.messageSource.fetchUserId(null);
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void aSpeakerCopiesAMessageAndMutesItsSenderFromTheMessagesMenu() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LiveRoomManager viewer = RoomCommandsTest.member(7965, 1, 23);
        W3CLiveDetailActivity activity = RoomCommandsTest.room(backend, 7965, 0);
        LiveCommentFragment chat = RoomCommandsTest.chat(activity);
        // The viewer's text arrives as the single row, which is read below after layout.
        viewer.sendMessageAsync(RtcMessage.create(viewer.roomInfo, "MSG", "Buy the dip?", true), null);
        W3CLiveDetailActivityTest.await(() -> chat.messageAdapter.getItemCount() == 1);
        chat.chatList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        chat.chatList.layout(0, 0, 480, 800);
        View row = chat.chatList.getChildAt(0);

        // A long press on the message text opens the menu dialog. Its entries are found by their
        // labels in the dialog's decor view.
        row.findViewById(app.res.common.ViewIds.rtc_chat_msg).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        item(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.rtc_chat_copy)).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Buy the dip?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also shows the copied toast, which the wait at the end of this test relies on.
        assertEquals(activity.getString(R.string.rtc_copied), toastText());

        row.findViewById(app.res.common.ViewIds.rtc_chat_msg).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mute entry opens a confirmation instead of muting at once.
        item(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.rtc_chat_mute)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the confirmation's positive button
        item(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.rtc_ok)).performClick();
        W3CLiveDetailActivityTest.await(() -> backend.table("chatMute").size() == 1);
        JSONObject mute = backend.table("chatMute").values().iterator().next();
        assertEquals(23, mute.getIntValue("chatMuteUserId"));
        assertEquals(7965, mute.getIntValue("relationId"));
        assertTrue(mute.getBooleanValue("isChatMute"));
        // the answer toasts from OkHttp's thread after the stand-in stored the mute: wait for it, or it lands in the next test's set-up
        W3CLiveDetailActivityTest.await(() -> !activity.getString(R.string.rtc_copied).equals(toastText()));
        assertEquals(activity.getString(R.string.rtc_op_ok), toastText());
        viewer.messageSource.fetchUserId(null);
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void aViewersMessageShowsTheTimeItWasSentToday() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LiveRoomManager viewer = RoomCommandsTest.member(7968, 1, 24);
        W3CLiveDetailActivity activity = RoomCommandsTest.room(backend, 7968, 0);
        LiveCommentFragment chat = RoomCommandsTest.chat(activity);
        // Captured before sending, so the minute of sending is known.
        long sent = System.currentTimeMillis();
        viewer.sendMessageAsync(RtcMessage.create(viewer.roomInfo, "MSG", "Any guidance?", true), null);
        W3CLiveDetailActivityTest.await(() -> chat.messageAdapter.getItemCount() == 1);
        chat.chatList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        chat.chatList.layout(0, 0, 480, 800);

        // a message of today shows its hour and minute only, those of its sending
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Either the minute of sending or the current minute is accepted. A minute that turns
        // while the test waits does not fail it.
        List<String> minutes = List.of(clock.format(new Date(sent)), clock.format(new Date()));
        String shown = ((TextView) chat.chatList.getChildAt(0).findViewById(ViewIds.rtc_chat_time)).getText().toString();
        assertTrue("the row shows " + shown + ", sent at " + minutes.get(0), minutes.contains(shown));
        viewer.messageSource.fetchUserId(null);
        W3CLiveDetailActivityTest.close(activity);
    }
}
