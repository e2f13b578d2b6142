package app.audio.route;

import com.selmetix.lib.player.audio.AudioDevice;

import java.util.List;

public interface AudioRouteListener {

    /**
     * Notifies whether a phone call is currently off-hook.
     *
     * @param active whether call is currently active.
     */
    void setCallActive(boolean active);

    boolean isAudioAllowed();

    /**
     * Notifies AudioHelper user that audio routing has changed.
     *
     * @param selectedDevice current audio device selected.
     */
    void onRouteChanged(AudioDevice selectedDevice, int mode);

    /**
     * AudioHelperV23 sends HEADPHONES then BLUETOOTH when both are present at once.
     */
    void onDevicesChanged( List<AudioDevice> devices);

}
