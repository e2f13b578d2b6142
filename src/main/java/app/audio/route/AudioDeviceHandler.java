package app.audio.route;

import com.selmetix.lib.player.audio.AudioDevice;

/**
 * Callers pass routeEnabled as the last argument, with mode 0 or 1.
 */
public interface AudioDeviceHandler {

    /**
     * Applies the audio mode and volume stream for the given routing mode and selected device.
     */
    void setPlayerRoute(int mode, AudioDevice expectDevice, boolean predicate);
}
