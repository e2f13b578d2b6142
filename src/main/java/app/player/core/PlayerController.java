/*
 * Controls a SuperPlayer by casting it to SuperPlayerImpl and dispatching to the live or the VOD
 * player according to playerType. The pause and resume methods also record the new state through
 * setPlayerState, so the recorded state follows each call.
 */
package app.player.core;

import com.selmetix.lib.player.superplayer.SuperPlayerDef;

import app.player.core.superplayer.SuperPlayer;
import app.player.core.superplayer.SuperPlayerImpl;

public class PlayerController implements PlayerMarker {
  public SuperPlayer player;

  public PlayerController(SuperPlayer player) {
    this.player = player;
  }

  public boolean isPlaying() {
    boolean flag = false;
    // The cast throws ClassCastException if player is not a SuperPlayerImpl.
    SuperPlayerImpl impl = (SuperPlayerImpl) player;
    if (impl.playerType == SuperPlayerDef.PlayerType.LIVE ||
        impl.playerType == SuperPlayerDef.PlayerType.LIVE_SHIFT) {
      if (impl.livePlayer != null) {
        flag = impl.livePlayer.isPlaying();
      }
    } else if (impl.playerType == SuperPlayerDef.PlayerType.VOD) {
      if (impl.vodPlayer != null) {
        flag = impl.vodPlayer.isPlaying();
      }
    }
    // Returns false for any other player type, or when the matching player is null.
    return flag;
  }

  public void pause() {
    SuperPlayerImpl impl = (SuperPlayerImpl) player;
    // Every type other than VOD, LIVE_SHIFT included, goes to livePlayer, and the chosen player
    // must be non-null here.
    if (impl.playerType == SuperPlayerDef.PlayerType.VOD)
      impl.vodPlayer.pause();
    else
      impl.livePlayer.pause();
    impl.setPlayerState(SuperPlayerDef.PlayerState.PAUSE);
  }

  public void resume() {
    SuperPlayerImpl impl = (SuperPlayerImpl) player;

    if (impl.playerType == SuperPlayerDef.PlayerType.VOD)
      impl.vodPlayer.resume();
    else
      impl.livePlayer.resume();

    impl.setPlayerState(SuperPlayerDef.PlayerState.PLAYING);
  }
}
