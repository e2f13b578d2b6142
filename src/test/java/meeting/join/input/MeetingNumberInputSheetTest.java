/*
 * Drives MeetingNumberInputSheet through its keypad buttons, which press looks up by IdRes2 ids
 * and clicks. The first test follows the sheet from typing to the started RtcMeetingActivity
 * intent and then to the recent-numbers list. The second opens the sheet from MidavexHomeActivity
 * through a launch_action extra and tries the paste key. The main looper is idled by hand because
 * Robolectric does not run posted work or fragment transactions on its own.
 */
package meeting.join.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.meeting.join.FrequentlyAdapter;
import com.selmetix.midavex.meeting.join.api.data.FrequentlyJoinRoomsBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;

/** Typing a meeting number on the keypad sheet joins by that code and opens the room; the recently used numbers come from the server. */
@RunWith(RobolectricTestRunner.class)
public class MeetingNumberInputSheetTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    private static void press(View root, int... keys) {
        for (int key : keys) {
            root.findViewById(key).performClick();
        }
    }

    @Test
    public void digitsAreGroupedOkNeedsNineAndJoinsWithTheBareNumber() throws Exception {
        // The recent row is keyed by account and code, "guest#555666777", and should appear in the
        // sheet's list once the server answers.
        JSONObject recent = new JSONObject();
        recent.put("account", "guest");
        recent.put("joinCode", "555666777");
        recent.put("nickName", "Chen");
        backend.table("recentJoin").put("guest#555666777", recent);
        // Meeting 4321 in state 2 carries the code typed below, so the OK press has a meeting to
        // join.
        app.meeting.listener2.MeetingNavigatorImplTest.meeting(backend, 4321, 2, "123456789");
        new app.startup.SdkServicesInitializer().init(org.robolectric.RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeetingNumberInputSheet sheet = new MeetingNumberInputSheet();
        sheet.show(activity.getSupportFragmentManager());
        // Runs the pending fragment transaction so that getView() returns the sheet's view.
        shadowOf(Looper.getMainLooper()).idle();
        View root = sheet.getView();

        // Eight digits show as groups of three, three and two, and OK stays disabled until nine
        // are typed.
        press(root, IdRes2.input_1, IdRes2.input_2, IdRes2.input_3, IdRes2.input_4, IdRes2.input_5, IdRes2.input_6,
                IdRes2.input_7, IdRes2.input_8);
        assertEquals("123 456 78", sheet.meetingIdInput.getText().toString());
        assertFalse(sheet.okButton.isEnabled());
        // Ten digits regroup as 3, 4 and 3; deleting one brings back 3, 3, 3 and enables OK.
        press(root, IdRes2.input_9, IdRes2.input_0);
        assertEquals("123 4567 890", sheet.meetingIdInput.getText().toString());
        press(root, IdRes2.input_delete);
        assertEquals("123 456 789", sheet.meetingIdInput.getText().toString());
        assertTrue(sheet.okButton.isEnabled());
        // The JOIN extra's joinCode has no spaces, although the field shows them.
        press(root, IdRes2.input_ok);
        android.content.Intent opened = app.meeting.listener2.MeetingNavigatorImplTest.next(activity);
        assertEquals(com.selmetix.midavex.meeting.RtcMeetingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("123456789", ((com.selmetix.lib.active.data.EnterInfo) opened.getParcelableExtra("JOIN")).joinCode);

        // The list is read only after it turns VISIBLE, polled for up to about 5 s.
        for (int i = 0; i < 500 && sheet.frequentlyRoomsView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> codes = new ArrayList<>();
        for (FrequentlyJoinRoomsBean room : ((FrequentlyAdapter) sheet.frequentlyRoomsRecycler.getAdapter()).getRooms()) {
            // Each room becomes "code/nickName", so one contains check tests both fields.
            codes.add(room.joinCode + "/" + room.nickName);
        }
        assertTrue(codes.contains("555666777/Chen"));
    }

    @Test
    public void theHomesJoinActionOpensTheSheetWhichTakesOnlyANumberFromTheClipboard() throws Exception {
        android.content.Intent launch = new android.content.Intent().putExtra("launch_action", "OPEN_JOIN_SHEET");
        com.selmetix.midavex.home.MidavexHomeActivity home =
                Robolectric.buildActivity(com.selmetix.midavex.home.MidavexHomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeetingNumberInputSheet sheet = null;
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetingNumberInputSheet) sheet = (MeetingNumberInputSheet) f;
        }
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                home.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // "meeting 42" is refused as a whole, leaving the field empty rather than taking its
        // digits.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", "meeting 42"));
        press(sheet.getView(), IdRes2.input_paste);
        assertEquals("", sheet.meetingIdInput.getText().toString());
        // Surrounding spaces are dropped and the grouped nine digits are kept, which enables OK.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", " 123 456 789 "));
        press(sheet.getView(), IdRes2.input_paste);
        assertEquals("123 456 789", sheet.meetingIdInput.getText().toString());
        assertTrue(sheet.okButton.isEnabled());
        home.finish();
    }
}
