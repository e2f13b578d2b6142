package app.audio.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.selmetix.lib.player.audio.AudioDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Audio routing: a wired headset wins over the speaker, the user's choice wins while it is there. */
@RunWith(RobolectricTestRunner.class)
public class AudioHelperV23Test {

    private static AudioDeviceInfo device(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    @Test
    public void aHeadsetIsChosenFirstAndAChosenEarpieceOverridesItUntilTheDevicesChange() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        shadowOf(audioManager).setOutputDevices(Arrays.asList(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER),
                device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE), device(AudioDeviceInfo.TYPE_WIRED_HEADSET)));
        List<AudioDevice> routes = new ArrayList<>();
        AudioHelperV23 helper = new AudioHelperV23(context, new AudioRouteListener() {
            @Override public void setCallActive(boolean active) { }
            @Override public boolean isAudioAllowed() { return true; }
            @Override public void onRouteChanged(AudioDevice selectedDevice, int mode) { routes.add(selectedDevice); }
            @Override public void onDevicesChanged(List<AudioDevice> devices) { }
        });

        helper.start2();
        helper.setAudioDevice(AudioDevice.EARPIECE);
        helper.setMode(1);
        assertEquals(AudioDevice.HEADPHONES, helper.getSelectedDevice());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());

        helper.setAudioDevice(AudioDevice.EARPIECE);
        assertEquals(AudioDevice.EARPIECE, helper.getSelectedDevice());
        helper.setAudioDevice(AudioDevice.BLUETOOTH);
        assertEquals(AudioDevice.EARPIECE, helper.getSelectedDevice());

        ((DefaultAudioDeviceHandler) helper.deviceHandler).refreshDevices();
        assertEquals(Arrays.asList(AudioDevice.HEADPHONES, AudioDevice.EARPIECE, AudioDevice.HEADPHONES), routes);
        helper.stop();
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
    }
}
