/*
 * Routes audio by delegating to an RtcAudioManager. setMode switches that manager between normal
 * and communication modes and sets the top activity's volume-key stream. setAudioDevice toggles
 * speakerphone and, in mode 1 only, Bluetooth SCO. start2 prepares the Bluetooth adapter and
 * registers the manager's phone-state listener and headset receiver; the device list returned here
 * is empty.
 */
package app.audio.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.broadcast.ReceiverRegistryKt;
import com.blankj.utilcode.util.ActivityUtils;
import com.selmetix.lib.player.audio.AudioDevice;
import com.selmetix.lib.player.audio.RtcAudioManager;

import java.util.Collections;
import java.util.List;

@Deprecated
public class LegacyAudioRoute extends AudioRouteController implements RtcAudioManager.AudioCallback {

    public RtcAudioManager rtcManager;

    public LegacyAudioRoute(Context context, AudioRouteListener callback) {
        super(context, callback);
        rtcManager = new RtcAudioManager(context, this);
    }

    @Override
    public int getMode() {
        return mode;
    }

    public int mode = -1;

    @Override
    public List<AudioDevice> getAvailableDevices() {
        return Collections.emptyList();
    }

    /**
     * Returns whatever device the manager holds, which setAudioDevice assigns.
     */
    @Override
    public AudioDevice getSelectedDevice() {
        return rtcManager.audioDevice;
    }

    @Override
    public void resetMode() {
        // Unlike AudioHelperV23, this resets the mode whether or not start2 has run.
        setMode(0);
    }

    @Override
    public void setAudioDevice(AudioDevice device) {
        RtcAudioManager manager = rtcManager;
        // The mode is read before anything changes. SCO is toggled only in mode 1, so picking
        // Bluetooth in mode 0 just records the device and turns speakerphone off.
        int currentMode = this.mode;
        manager.audioDevice = device;
        manager.audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER);
        if (currentMode == 1) {
            manager.setBluetoothSco(device == AudioDevice.BLUETOOTH);
        }
    }

    @Override
    public void setMode(int mode) {
        if(mode != 0 && mode != 1){
            return;
        }
        // Mode 0 hands the volume keys back to the default stream; mode 1 maps them to the voice
        // call stream. With no top activity, the stream is not changed.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            if (mode == 0) {
                topActivity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
            } else {
                topActivity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            }
        }

        if (mode == 0){
            rtcManager.useNormalMode();
        }else{
            rtcManager.useCommunicationMode();
        }
        this.mode = mode;
    }

    @Override
    public void start2() {
        RtcAudioManager manager = rtcManager;
        manager.initBluetoothAdapter();
        // The flag on the manager stops the phone listener from being registered twice. Failures
        // are printed and skipped, so the receiver below is still registered.
        if (!manager.phoneListenerRegistered) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) manager.context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    telephonyManager.listen(manager.phoneStateMonitor,
                            PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    manager.phoneListenerRegistered = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            ReceiverRegistryKt.register(manager.headsetReceiver, filter, manager.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the manager's current device along with this object's mode, and only when a listener
     * is set.
     */
    public void notifyRoute(){
        if(callback != null){
            callback.onRouteChanged(rtcManager.audioDevice, mode);
        }
    }
}
