/*
 * Callback for playback end and for buffering progress, given as current and duration longs.
 */
package app.player.core;

public interface PlayerEventListener {

  void onEnd();

  void onBufferProgress(long current, long duration);
}
