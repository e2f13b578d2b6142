package app.audio.route;

import android.content.Context;
import android.media.AudioManager;

import com.selmetix.lib.player.audio.AudioDevice;

import java.util.List;

public abstract class AudioRouteController {
    public final Context context;

    /**
     * audio management
     */
    public final AudioManager audioManager;
    /**
     * AudioHelperV23 passes this as the last argument of the handler's route call. False keeps
     * mode 0 in normal audio mode whatever the device.
     */
    public boolean routeEnabled = true;

    public AudioRouteController(Context context, AudioRouteListener callback){
        this.context = context;
        this.callback = callback;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public AudioRouteListener callback;


    /**
     * Returns -1 until setMode has accepted a 0 or a 1.
     */
    public abstract int getMode();

    /**
     * @return list of available audio devices.
     */
    public abstract List<AudioDevice> getAvailableDevices();

    /**
     * @return the current selected audio device.
     */
    public abstract AudioDevice getSelectedDevice();

    /**
     * Switches the controller back to mode 0.
     */
    public abstract void resetMode();

    /**
     * @param device selected device
     */
    public abstract void setAudioDevice(AudioDevice device);

    /**
     * @param mode 0 for normal playback, 1 for communication; other values are ignored
     */
    public abstract void setMode(int mode);

    public abstract void start2();

    /**
     * Does nothing by default. Subclasses that register listeners in start2 undo them here.
     */
    public void stop() {

    }
}
