package com.selmetix.lib.player.superplayer;

/**
 * Declaration order fixes ordinal(). Reordering changes any stored ordinals.
 */
public enum SuperPlayerDef$PlayerMode {
    WINDOW, FULLSCREEN, FLOAT;
}
