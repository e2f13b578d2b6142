/*
 * Enters a meeting room with a chosen set of output devices and checks which route
 * AudioRouteController picks, and how the bottom bar's hands-free button acts on it. The first
 * test starts with a wired headset, unplugs it, then toggles hands-free between speaker and
 * earpiece. The second test adds a Bluetooth SCO device during the meeting. Device changes go
 * through the shadow AudioManager with callbacks notified, and the main looper is idled so the
 * room reacts before each assertion.
 */
package app.audio.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;

import com.selmetix.lib.player.audio.AudioDevice;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

import java.time.Duration;
import java.util.Arrays;

import app.im.tim.MeetingRoom;
import app.meeting.invite.BottomIconsBar;
import app.meeting.listener2.StringRes2;
import stubs.backend.BackendStandIn;

/** The meeting room's audio route: a wired headset wins and holds hands-free off; unplugged, hands-free picks speaker or earpiece; a Bluetooth headset connected in the meeting takes it. */
@RunWith(RobolectricTestRunner.class)
public class AudioHelperV23Test {

    /**
     * Builds an output device that carries only a type, which is all the route choice tells
     * devices apart by here.
     */
    private static AudioDeviceInfo device(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    @Test
    public void aHeadsetTakesTheMeetingsAudioUntilUnpluggedThenHandsFreeChoosesTheRoute() throws Exception {
        AudioManager audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        AudioDeviceInfo headset = device(AudioDeviceInfo.TYPE_WIRED_HEADSET);
        // Set before entering, so the room's first route choice already sees the headset.
        shadowOf(audioManager).setOutputDevices(Arrays.asList(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER),
                device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE), headset));
        RtcMeetingActivity room = RtcMeetingActivityTest.enter(BackendStandIn.start(), true);
        AudioRouteController route = room.roomController.audioRouteManager;
        BottomIconsBar bar = room.meetingPresenter.drawerController;
        // On entry the wired headset wins over speaker and earpiece.
        assertEquals(AudioDevice.HEADPHONES, route.getSelectedDevice());

        // with the headset in, hands-free is off and only tells why it can't switch
        assertFalse(MeetingRoom.getInstance().meetingStatus.isHandsFree());
        bar.freehandIcon.performClick();
        // Clicking hands-free while the headset is in changes neither the hands-free flag nor the
        // route.
        assertFalse(MeetingRoom.getInstance().meetingStatus.isHandsFree());
        assertEquals(AudioDevice.HEADPHONES, route.getSelectedDevice());

        // unplugged, the speaker takes over with hands-free on; hands-free then switches to the earpiece and back
        shadowOf(audioManager).removeOutputDevice(headset, true);
        // One second of looper time lets any posted or delayed route switch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AudioDevice.SPEAKER, route.getSelectedDevice());
        assertTrue(MeetingRoom.getInstance().meetingStatus.isHandsFree());
        // Turning hands-free off moves the route from speaker to earpiece.
        bar.freehandIcon.performClick();
        assertFalse(MeetingRoom.getInstance().meetingStatus.isHandsFree());
        assertEquals(AudioDevice.EARPIECE, route.getSelectedDevice());
        // Looper time passes again so the next click acts on the settled earpiece route; that
        // click turns hands-free back on and restores the speaker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bar.freehandIcon.performClick();
        assertTrue(MeetingRoom.getInstance().meetingStatus.isHandsFree());
        assertEquals(AudioDevice.SPEAKER, route.getSelectedDevice());
        // Leaves the room and idles the looper so its teardown runs before the next test enters.
        room.exitRoomAndFinish(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBluetoothHeadsetConnectedInTheMeetingTakesItsAudio() throws Exception {
        AudioManager audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        shadowOf(audioManager).setOutputDevices(Arrays.asList(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER),
                device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)));
        RtcMeetingActivity room = RtcMeetingActivityTest.enter(BackendStandIn.start(), true);
        AudioRouteController route = room.roomController.audioRouteManager;
        BottomIconsBar bar = room.meetingPresenter.drawerController;
        assertEquals(AudioDevice.SPEAKER, route.getSelectedDevice());

        // Added with callbacks notified, as a headset that connects during the meeting would be.
        shadowOf(audioManager).addOutputDevice(device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AudioDevice.BLUETOOTH, route.getSelectedDevice());
        // While Bluetooth holds the route, the hands-free label shows the Bluetooth text.
        assertEquals(room.getString(StringRes2.rtc_handfree_bluetooth), bar.freehandName.getText().toString());
        // hands-free can't take the audio from the headset
        bar.freehandIcon.performClick();
        // Clicking hands-free leaves the route on Bluetooth.
        assertEquals(AudioDevice.BLUETOOTH, route.getSelectedDevice());

        room.exitRoomAndFinish(false);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
