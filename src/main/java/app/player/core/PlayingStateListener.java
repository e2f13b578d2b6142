/*
 * Callback told whether playback is now playing after a change.
 */
package app.player.core;

public interface PlayingStateListener {

  void onPlayingChanged(boolean isPlaying);
}
