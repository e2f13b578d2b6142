/*
 * Enters a meeting room through RtcMeetingActivityTest.enter, opens the bullet input sheet by
 * clicking the bullet view's input, and sends text with the IME send action. The outcome is read
 * from two places: the chat panel's messages and the adapter of the bullet ListView. Looper time
 * is advanced with idleFor, so the removal after 10 s happens without real waiting.
 */
package rtc.meeting.ui.bulletscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;
import com.selmetix.midavex.meeting.bulletscreen.MeetingBulletScreenInputFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chatroom.ui.MeetingChatPanel;
import app.meeting.listener2.StringRes2;
import stubs.backend.BackendStandIn;

/** The bullet screen over the meeting room: a member writes into its input sheet, the text goes to the room's chat and floats over the room for 10 s; blank text is refused. */
@RunWith(RobolectricTestRunner.class)
public class BulletScreenControllerTest {

    @Test
    public void aMembersBulletGoesToTheChatAndFloatsForTenSeconds() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The meetingChat table is emptied before entering, so the test starts with no stored
        // chat.
        backend.table("meetingChat").clear();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, false);
        MeetingChatPanel chat = activity.meetingPresenter.chatManager;
        ListView bullets = activity.meetingPresenter.shareController.bulletScreenView.listView;

        activity.meetingPresenter.shareController.bulletScreenView.inputView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MeetingBulletScreenInputFragment sheet = (MeetingBulletScreenInputFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(MeetingBulletScreenInputFragment.class::isInstance).findFirst().get();
        EditText input = sheet.mBulletInput;

        // Spaces alone count as blank text: the rtc_input_null toast shows, nothing reaches the
        // chat and the sheet stays open.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(RuntimeEnvironment.getApplication().getString(StringRes2.rtc_input_null), RtcMeetingActivityTest.toast());
        assertTrue(chat.messages.isEmpty());
        assertTrue(sheet.isAdded());

        input.setText("Hi all");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Waits until the first message has a msgSeq above 0, not merely until it appears.
        RtcMeetingActivityTest.await(() -> !chat.messages.isEmpty() && chat.messages.get(0).getMsgSeq() > 0);
        assertEquals("Hi all", chat.messages.get(0).getMsg());
        // A sent bullet closes the input sheet.
        assertFalse(sheet.isAdded());
        assertEquals(1, bullets.getAdapter().getCount());
        TextView row = (TextView) bullets.getAdapter().getView(0, null, bullets);
        // The row joins the sender's name, the colon string and the text.
        assertEquals("Bo" + activity.getString(StringRes2.lib_common_symbol_colon) + "Hi all", row.getText().toString());

        // the bullet leaves the screen after 10 s; the chat keeps the message
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, bullets.getAdapter().getCount());
        assertEquals(1, chat.messages.size());
        RtcMeetingActivityTest.leave(activity);
    }
}
