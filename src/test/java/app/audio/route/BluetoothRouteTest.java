/*
 * Enters a meeting with speaker, earpiece and a Bluetooth SCO device present. It checks that
 * Bluetooth is both available and selected, with hands-free off. Removing the device, with
 * callbacks notified and one second of looper time, drops it from the available list and moves the
 * route to the speaker with hands-free on.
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
import stubs.backend.BackendStandIn;

/** A Bluetooth (SCO) headset takes the meeting's audio while it is connected; when it goes, the speaker takes over. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothRouteTest {

    @Test
    public void aBluetoothHeadsetTakesTheMeetingsAudioUntilItGoes() throws Exception {
        AudioManager audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Kept in a variable so the same instance can be removed later.
        AudioDeviceInfo bluetooth = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build();
        shadowOf(audioManager).setOutputDevices(Arrays.asList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build(), bluetooth));
        RtcMeetingActivity room = RtcMeetingActivityTest.enter(BackendStandIn.start(), true);
        AudioRouteController route = room.roomController.audioRouteManager;

        assertTrue(route.getAvailableDevices().contains(AudioDevice.BLUETOOTH));
        assertEquals(AudioDevice.BLUETOOTH, route.getSelectedDevice());
        // Hands-free stays off while Bluetooth holds the route.
        assertFalse(MeetingRoom.getInstance().meetingStatus.isHandsFree());

        shadowOf(audioManager).removeOutputDevice(bluetooth, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(route.getAvailableDevices().contains(AudioDevice.BLUETOOTH));
        // Losing Bluetooth moves the route to the speaker, not the earpiece, and turns hands-free
        // on with it.
        assertEquals(AudioDevice.SPEAKER, route.getSelectedDevice());
        assertTrue(MeetingRoom.getInstance().meetingStatus.isHandsFree());
        // Closes the meeting through the shared MeetingRoom instance and idles the looper so the
        // teardown runs before another test enters.
        MeetingRoom.getInstance().close();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
