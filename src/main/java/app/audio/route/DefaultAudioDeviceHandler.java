/*
 * Applies a chosen route to Android's AudioManager and keeps the owning AudioHelperV23 supplied
 * with the current device set. setPlayerRoute picks the audio mode and the top activity's
 * volume-key stream. refreshDevices maps AudioDeviceInfo types onto AudioDevice values, stores
 * them in the helper, clears its selection and re-routes; deviceCallback calls refreshDevices
 * whenever devices are added or removed. audioHelper must be assigned before any refresh or
 * callback runs, and AudioHelperV23.start2 does this before registering.
 */
package app.audio.route;

import android.app.Activity;
import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.log.LogFacade;
import com.blankj.utilcode.util.ActivityUtils;
import com.selmetix.lib.player.audio.AudioDevice;

import java.util.ArrayList;
import java.util.HashSet;

@RequiresApi(Build.VERSION_CODES.M)
public class DefaultAudioDeviceHandler implements AudioDeviceHandler, AudioManager.OnAudioFocusChangeListener {
    public final AudioManager audioManager;

    /**
     * Set on any focus loss and cleared on gain, so only a gain that follows a loss re-applies the
     * route.
     */
    public boolean pausedByFocus = false;

    public AudioHelperV23 audioHelper;

    public DefaultAudioDeviceHandler(Context context, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    /**
     * Mode 0 keeps {@code MODE_NORMAL} when routing is disabled or the target device is Bluetooth or
     * wired headphones; every other case uses {@code MODE_IN_COMMUNICATION}.
     */
    @Override
    public void setPlayerRoute(int mode, AudioDevice device, boolean fromPreference) {
        LogFacade.errorWithTag("DefaultAudioDeviceHandler", "setPlayerRoute mode： " + mode + " device： " + device);
        final int audioMode;
        // Examples: mode 0 with fromPreference false and SPEAKER gives MODE_NORMAL; mode 0 with
        // fromPreference true and SPEAKER gives MODE_IN_COMMUNICATION; mode 1 with any device
        // gives MODE_IN_COMMUNICATION.
        if (mode == 0
                && (!fromPreference || device == AudioDevice.BLUETOOTH || device == AudioDevice.HEADPHONES)) {
            audioMode = AudioManager.MODE_NORMAL;
        } else {
            audioMode = AudioManager.MODE_IN_COMMUNICATION;
        }
        audioManager.setMode(audioMode);


        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            LogFacade.errorWithTag("setVolumeControlStream DefaultAudioDeviceHandler", topActivity.toString());
            // The volume keys control music only in the mode 0, MODE_NORMAL case; every
            // communication case maps them to the voice call stream. With no top activity, the
            // stream is left as it is.
            if (mode == 0
                    && audioMode == AudioManager.MODE_NORMAL ) {
                topActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            }else{
                topActivity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            }
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                pausedByFocus = true;
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                if (pausedByFocus) {
                    // The route is re-applied only when the helper has a mode. The device is
                    // chosen afresh rather than restored.
                    if (audioHelper.mode != -1) {
                        audioHelper.updateAudioRoute(audioHelper.mode);
                    }
                }
                pausedByFocus = false;
                break;
        }
    }


    public void refreshDevices() {

        // Starts empty, so a null device array leaves the helper with no devices and the route
        // falls back to SPEAKER.
        HashSet<AudioDevice> newDevices = new HashSet<>();

        AudioDeviceInfo[] output = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);

        if (output != null) {

            HashSet<AudioDevice> devices = new HashSet<>();

            for (AudioDeviceInfo device : output) {

                // Types not listed here, such as Bluetooth A2DP, are dropped. Several devices of
                // one kind collapse into a single set entry.
                switch (device.getType()) {

                    case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                        devices.add(AudioDevice.EARPIECE);
                        break;

                    case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                    case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                    case AudioDeviceInfo.TYPE_USB_DEVICE:
                    case AudioDeviceInfo.TYPE_USB_HEADSET:
                        devices.add(AudioDevice.HEADPHONES);
                        break;

                    case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                        devices.add(AudioDevice.SPEAKER);
                        break;

                    case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                        devices.add(AudioDevice.BLUETOOTH);
                        break;
                }

            }

            newDevices = devices;
        }

        audioHelper.availableDevices = newDevices;
        // Both checks read the set that was just assigned. The listener hears of a change only
        // when headphones and Bluetooth are both present, and it always receives that fixed
        // two-item list.
        if(newDevices.contains(AudioDevice.HEADPHONES) && audioHelper.availableDevices.contains(AudioDevice.BLUETOOTH)){
            if(audioHelper.callback != null){
                ArrayList<AudioDevice> devices = new ArrayList<>();
                devices.add(AudioDevice.HEADPHONES);
                devices.add(AudioDevice.BLUETOOTH);
                audioHelper.callback.onDevicesChanged(devices);
            }
        }

        // Any device change forgets the selection and the preference, so the automatic order
        // decides again.
        audioHelper.selectedDevice = null;
        audioHelper.preferredDevice = null;
        if (audioHelper.mode != -1) {
            audioHelper.updateAudioRoute(audioHelper.mode);
        }
    }

    public final AudioDeviceCallback deviceCallback = new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            LogFacade.errorWithTag("DefaultAudioDeviceHandler", "onAudioDevicesAdded");
            refreshDevices();
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            refreshDevices();
            LogFacade.errorWithTag("DefaultAudioDeviceHandler", "onAudioDevicesRemoved");
        }
    };

}
