package app.meeting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selmetix.lib.active.data.EnterInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.ConferenceNavigator;
import app.dispatch.NavigatorProvider;
import app.res.common.ViewIds;

/** The enter-meeting confirm dialog hands the meeting to the conference navigator. */
@RunWith(RobolectricTestRunner.class)
public class MeetingEnterDialogTest {

    private final List<String> calls = new ArrayList<>();

    @After
    public void dropNavigator() {
        NavigatorProvider.InstanceHolder.instance.conferenceNavigator = null;
    }

    private MeetingEnterDialog show(int mode) {
        NavigatorProvider.InstanceHolder.instance.conferenceNavigator = (ConferenceNavigator) Proxy.newProxyInstance(
                ConferenceNavigator.class.getClassLoader(), new Class<?>[]{ConferenceNavigator.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.asList(args).subList(1, args.length));
                    return null;
                });
        EnterInfo info = new EnterInfo();
        info.meetingId = 301;
        info.joinCode = "123456789";
        info.title = "Board";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingEnterDialog dialog = new MeetingEnterDialog(activity, info, mode);
        dialog.show();
        return dialog;
    }

    @Test
    public void enteringASharedMeetingJoinsByItsCodeAndRestoringRejoinsByItsId() {
        MeetingEnterDialog shared = show(1);
        assertEquals("Board", ((TextView) shared.findViewById(ViewIds.content)).getText().toString());
        assertEquals(View.VISIBLE, shared.findViewById(ViewIds.title).getVisibility());
        shared.findViewById(ViewIds.rightBtn).performClick();
        assertFalse(shared.isShowing());

        show(2).findViewById(ViewIds.rightBtn).performClick();
        assertEquals(Arrays.asList("joinWithCode[123456789, ]", "joinMeetingById[301]"), calls);
    }
}
