/*
 * Callback that receives a single int progress value on seek.
 */
package app.player.core;

public interface PlaybackSeekListener {

	void onSeek(int progress);
}
