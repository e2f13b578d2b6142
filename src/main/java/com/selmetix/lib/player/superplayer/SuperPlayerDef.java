/*
 * Holds the player's shared enums: screen orientation, display mode, playback state and the kind
 * of stream being played.
 */
package com.selmetix.lib.player.superplayer;

public class SuperPlayerDef {

    public enum Orientation {
        LANDSCAPE, PORTRAIT;
    }

    public enum PlayerMode {
        WINDOW, FULLSCREEN, FLOAT;
    }

    public enum PlayerState {
        PREPARED, PLAYING, PAUSE, LOADING, LOADING_END, END, ERROR;
    }

    public enum PlayerType {
        VOD, LIVE, LIVE_SHIFT;
    }
}
