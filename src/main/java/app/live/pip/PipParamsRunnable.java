/*
 * Refreshes the picture-in-picture params of the activity. It rebuilds the remote actions from the
 * current playing state and applies the built params with setPictureInPictureParams, without
 * entering PIP mode or setting an aspect ratio.
 */
package app.live.pip;

import android.app.RemoteAction;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.amtg.pip.AMTGPIPActivity;

import java.util.List;

public final class PipParamsRunnable implements Runnable {

  public final AMTGPIPActivity activity;

  @Override
  public final void run() {
    W3CPlayerView player = activity.getPlayer();
    List<RemoteAction> actions = activity.buildRemoteActions(false, player == null ? false : player.isPlaying());
    if (!actions.isEmpty()) activity.getPipParamsBuilder().setActions(actions);
    activity.setPictureInPictureParams(activity.getPipParamsBuilder().build());
  }

  public PipParamsRunnable(final AMTGPIPActivity activity) {
    super();
    this.activity = activity;
  }
}
