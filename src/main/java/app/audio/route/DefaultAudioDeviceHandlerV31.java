/*
 * Extends the default routing on API 31 and later by also naming a communication device on
 * AudioManager, after the base class has set the mode and volume stream. The target device's
 * ordinal selects a built-in device type, and any other device clears the explicit choice.
 */
package app.audio.route;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.log.LogFacade;
import com.selmetix.lib.player.audio.AudioDevice;

import java.util.List;

@RequiresApi(Build.VERSION_CODES.S)
public class DefaultAudioDeviceHandlerV31 extends DefaultAudioDeviceHandler {
    public DefaultAudioDeviceHandlerV31(Context context, AudioManager audioManager) {
        super(context, audioManager);
    }

    @Override
    public void setPlayerRoute(int mode, AudioDevice device, boolean fromPreference) {
        // The base call runs first, so the audio mode is already set when the communication device
        // is chosen.
        super.setPlayerRoute(mode, device, fromPreference);

        LogFacade.debugWithTag("DefaultAudioDeviceHandlerV31", "setCommunicationDevice " + device.name() +
                " with current AudioManager mode: " + audioManager.getMode());
        // The first two AudioDevice constants map to the built-in speaker and earpiece
        switch (device.ordinal()) {
            // Ordinal 0 targets TYPE_BUILTIN_SPEAKER and ordinal 1 targets TYPE_BUILTIN_EARPIECE;
            // every larger ordinal passes -1, which clears.
            case 0:
                setCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
                break;
            case 1:
                setCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
                break;
            default:
                setCommunicationDevice(-1);
        }
    }

    /**
     * An argument of -1 clears the communication device. Otherwise the first listed communication
     * device of that type is used, and setCommunicationDevice is tried only if that device is a
     * sink. If no device of the type is listed, nothing changes and nothing is logged.
     */
    public final void setCommunicationDevice(int controlledDeviceType) {

        if (audioManager == null) {
            return;
        }

        if (controlledDeviceType != -1) {

            List<AudioDeviceInfo> availableCommunicationDevices = audioManager.getAvailableCommunicationDevices();

            for (int i = 0; i < availableCommunicationDevices.size(); i++) {
                AudioDeviceInfo deviceInfo = availableCommunicationDevices.get(i);
                if (deviceInfo.getType() == controlledDeviceType) {
                    if (deviceInfo.isSink()) {
                        if (audioManager.setCommunicationDevice(deviceInfo)){
                            LogFacade.errorWithTag("DefaultAudioDeviceHandlerV31", "setCommunicationDevice success for device" +
                                    " ---> name: " + deviceInfo.getProductName() + " type: " + deviceInfo.getType());
                        }else{
                            LogFacade.errorWithTag("DefaultAudioDeviceHandlerV31", "setCommunicationDevice failed for device" +
                                    " ---> name: " + deviceInfo.getProductName() + " type: " + deviceInfo.getType());
                        }
                    } else {
                        LogFacade.errorWithTag("DefaultAudioDeviceHandlerV31", "device" +
                                " ---> name: " + deviceInfo.getProductName() + " type: " + deviceInfo.getType() + " is not in a sink role");
                    }
                    // The loop stops at the first matching type, whether or not it was applied.
                    break;
                }
            }
        } else {
            LogFacade.debugWithTag("DefaultAudioDeviceHandlerV31", "setCommunicationDevice clearCommunicationDevice");
            audioManager.clearCommunicationDevice();
        }
    }
}
