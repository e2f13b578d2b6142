package com.selmetix.lib.player.superplayer;

/**
 * Declaration order fixes ordinal(). Reordering changes any stored ordinals.
 */
public enum SuperPlayerDef$PlayerType {
    VOD, LIVE, LIVE_SHIFT;
}
