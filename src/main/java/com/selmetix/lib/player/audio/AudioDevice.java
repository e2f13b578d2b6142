package com.selmetix.lib.player.audio;

/**
 * Where audio plays. The order matters: DefaultAudioDeviceHandlerV31 maps ordinal 0 to the
 * built-in speaker and 1 to the earpiece.
 */
public enum AudioDevice {
    SPEAKER,
    EARPIECE,
    HEADPHONES,
    BLUETOOTH
}
