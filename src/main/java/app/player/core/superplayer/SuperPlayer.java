package app.player.core.superplayer;

import com.selmetix.lib.player.superplayer.SuperPlayerDef;

/**
 * The app's player over the LiteAV players (its implementation is {@link SuperPlayerImpl}), with the callbacks that
 * the player views, rooms and fragments register.
 */
public interface SuperPlayer {

    /** Told the play position and the length, both in milliseconds, as the media plays. */
    interface RoomListener {
        void onPlayProgress(long current, long duration);
    }

    /** A player fragment's listener: the room callbacks. */
    interface Listener extends RoomListener {
    }

    /** Told each change of the player's state. */
    interface StateListener {
        void dispatchPlayerState(SuperPlayerDef.PlayerState state);
    }
}
