/*
 * Tracks the output devices Android reports and picks one to route playback through, on API 23 and
 * later. start2 registers the device handler's device callback, a call-state listener and a
 * becoming-noisy receiver, and stop undoes each of them. The handler's refreshDevices writes
 * availableDevices back into this object and re-runs updateAudioRoute. setMode and setAudioDevice
 * feed mode and preferredDevice into updateAudioRoute, which chooses selectedDevice, asks the
 * handler to apply the Android audio mode and volume stream, then reports the choice to the
 * listener. Routing only happens once mode holds 0 or 1.
 */
package app.audio.route;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.broadcast.ReceiverRegistryKt;
import app.log.LogFacade;
import com.selmetix.lib.player.audio.AudioDevice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RequiresApi(api = Build.VERSION_CODES.M)
public class AudioHelperV23 extends AudioRouteController{
    public AudioHelperV23(Context context, AudioRouteListener callback) {
        super(context, callback);
        // From API 31 the subclass also sets a communication device. Both choices are
        // DefaultAudioDeviceHandler instances, and the casts in start2 and stop depend on that.
        deviceHandler = Build.VERSION.SDK_INT >= 31 ?new DefaultAudioDeviceHandlerV31(context, audioManager)
                : new DefaultAudioDeviceHandler(context, audioManager);
    }

    public AudioDeviceHandler deviceHandler;
    /**
     * Only refreshDevices fills this set. It stays empty until start2 runs, so updateAudioRoute
     * falls back to SPEAKER until then.
     */
    public Set<AudioDevice> availableDevices = new HashSet<>();

    public AudioDevice selectedDevice;
    /**
     * The device picked through setAudioDevice. It overrides the automatic choice while it stays
     * in availableDevices, and refreshDevices clears it on every device change.
     */
    public AudioDevice preferredDevice;

    /**
     * Stays -1 until setMode accepts 0 or 1. While it is -1, setAudioDevice and device refreshes
     * change no routing.
     */
    public int mode = -1;

    /**
     * Guards start2 and stop, so the registrations happen once and are only undone after they were
     * made.
     */
    public boolean monitoring = false;

    public boolean phoneListening = false;

    @Override
    public void stop() {
        if (monitoring) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneListening = false;

            ReceiverRegistryKt.unregister(noisyReceiver,context);

            // The cast holds because the constructor only assigns the two
            // DefaultAudioDeviceHandler types.
            DefaultAudioDeviceHandler handler = (DefaultAudioDeviceHandler) deviceHandler;
            handler.audioManager.unregisterAudioDeviceCallback(handler.deviceCallback);

            // Puts the audio mode back to normal so that communication routing does not outlive
            // monitoring.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            if (context instanceof Activity) {
                LogFacade.errorWithTag("setVolumeControlStream AudioHelperImplV23", context.toString());
                ((Activity) context).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
            }
        }
        monitoring = false;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public List<AudioDevice> getAvailableDevices() {
        // Only BLUETOOTH and HEADPHONES are returned, since those are the devices a caller can
        // pick over the automatic route. For example, {SPEAKER, EARPIECE, HEADPHONES} yields
        // [HEADPHONES]. The order follows HashSet iteration.
        List<AudioDevice> devices = new ArrayList<>();
        if(availableDevices != null){
            for(AudioDevice device : availableDevices){
                 if(device == AudioDevice.BLUETOOTH || device == AudioDevice.HEADPHONES){
                     devices.add(device);
                 }
            }
        }
        return devices;
    }

    @Override
    public AudioDevice getSelectedDevice() {
        return selectedDevice;
    }

    @Override
    public void resetMode() {
        if (monitoring) {
            setMode(0);
        }
    }

    @Override
    public void setAudioDevice(AudioDevice device) {
        LogFacade.errorWithTag(TAG, "setAudioDevice ： " + device);
        LogFacade.errorWithTag(TAG, "setAudioDevice mDevices： " + availableDevices);
        if (availableDevices == null) {
            return;
        }
        LogFacade.errorWithTag(TAG, "setAudioDevice mDevices.size： " + availableDevices.size());
        // Asking for a device that is not present drops any earlier preference, so the automatic
        // order decides from then on.
        if (!availableDevices.contains(device)) {
            preferredDevice = null;
            LogFacade.errorWithTag(TAG, "setAudioDevice device not found ");
            return;
        }

        LogFacade.errorWithTag(TAG, "setAudioDevice mMode: " + mode);
        // Until setMode has succeeded, the preference is not stored at all, so a call made that
        // early has no later effect.
        if (mode != -1) {
            preferredDevice = device;
            updateAudioRoute(mode);
        }
    }

    @Override
    public void setMode(int mode) {
        LogFacade.error("setMode: " + mode);
        // updateAudioRoute runs before this.mode is assigned, so this.mode still holds the
        // previous value while it runs; the route itself uses the argument. Any value other than 0
        // and 1 leaves both mode and routing untouched.
        if (mode == 0 || mode == 1) {
            updateAudioRoute(mode);
        } else {
            return;
        }
        this.mode = mode;
    }

    protected static final String TAG = "AudioHelperImplV23";

    @Override
    public void start2() {
        if (!monitoring) {
            // audioHelper must be assigned before refreshDevices runs, because that method writes
            // the device set and the selection back into this object.
            DefaultAudioDeviceHandler handler = (DefaultAudioDeviceHandler) deviceHandler;
            handler.audioHelper = this;
            handler.audioManager.registerAudioDeviceCallback(handler.deviceCallback, null);
            handler.refreshDevices();
            if (!phoneListening) {
                phoneListening = true;
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            ReceiverRegistryKt.register(noisyReceiver,filter,context);
            monitoring = true;
        }
    }

    /**
     * This method will update audio routing and media volume stream based on current mode.
     *
     */
    public final boolean updateAudioRoute(int mode) {

        LogFacade.errorWithTag(TAG, "updateAudioRoute mMode: " + this.mode);
        LogFacade.errorWithTag("DefaultAudioDeviceHandler", "setMode：" + mode);

        LogFacade.errorWithTag(TAG, "updateAudioRoute mDevices： " + availableDevices);

        AudioDevice newDevice = null;

        // Wired headphones take priority over Bluetooth, the speaker is the fallback
        if (availableDevices.contains(AudioDevice.HEADPHONES)) {
            newDevice = AudioDevice.HEADPHONES;
        }else  if (availableDevices.contains(AudioDevice.BLUETOOTH)) {
            newDevice = AudioDevice.BLUETOOTH;
        } else {
            newDevice = AudioDevice.SPEAKER;
        }

        LogFacade.errorWithTag(TAG, "updateAudioRoute device select device： " + newDevice);

        // Example: with devices {SPEAKER, HEADPHONES, BLUETOOTH}, HEADPHONES is chosen above. If
        // preferredDevice is BLUETOOTH and still present, BLUETOOTH wins. A preference whose
        // device has gone is ignored but kept.
        if(preferredDevice!=null && availableDevices.contains(preferredDevice)){
            newDevice = preferredDevice;
        }

        LogFacade.errorWithTag(TAG, "updateAudioRoute target select device： " + newDevice);

        selectedDevice = newDevice;

        LogFacade.errorWithTag(TAG, "updateAudioRoute mSelectedDevice select device： " + selectedDevice);

        // routeEnabled is passed as the handler's third argument. In mode 0 it decides whether a
        // speaker or earpiece target switches the device to communication mode.
        deviceHandler.setPlayerRoute(mode, newDevice, routeEnabled);

        // The listener is notified on every call, even when the chosen device is unchanged.
        notifyDevicesChanged(mode);
        return true;
    }

    private void notifyDevicesChanged(int mode) {
        LogFacade.errorWithTag(TAG, "notifyDevicesChanged mode： " + mode);
        if (callback != null) {
            callback.onRouteChanged(selectedDevice, mode);
        }
    }

    public BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    //Headphones disconnected, restore audio device
                    LogFacade.error("mReceiver ACTION_AUDIO_BECOMING_NOISY " + "mTargetDevice: " + preferredDevice);

                    // Re-applies the stored preference through setAudioDevice. If that device is
                    // gone, the call clears preferredDevice.
                    if (preferredDevice != null) {
                        setAudioDevice(preferredDevice);
                    }
                    break;
            }
        }
    };

    public PhoneListener phoneStateListener = new PhoneListener();

    public class PhoneListener extends PhoneStateListener{

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogFacade.infoWithTag(TAG, "onSignalStrengthsChanged signalStrength = " + signalStrength.getLevel());
                signalStrength.getLevel();
            }
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            // Only off-hook and idle reach the listener. A ringing phone is not reported as an
            // active call.
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    LogFacade.infoWithTag(TAG, "PhonyListener state = " + state);
                    // 当前为：接听中
                    AudioHelperV23.this.callback.setCallActive(true);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    AudioHelperV23.this.callback.setCallActive(false);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    break;
            }
        }
    }
}
