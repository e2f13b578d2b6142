/*
 * Puts the PIP activity into picture-in-picture mode. It sets a 16:9 aspect ratio on the
 * activity's params builder and adds remote actions that match whether the player is playing. It
 * then builds the params and enters PIP with them.
 */
package app.live.pip;

import android.app.RemoteAction;
import android.util.Rational;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.amtg.pip.AMTGPIPActivity;

import java.util.List;

public final class PipAspectRatioRunnable implements Runnable {

  public final AMTGPIPActivity activity;

  @Override
  public final void run() {
    Rational ratio = new Rational(16, 9);
    activity.getPipParamsBuilder().setAspectRatio(ratio);
    W3CPlayerView player = activity.getPlayer();
    // A missing player counts as not playing, so the actions are built for the paused state.
    List<RemoteAction> actions = activity.buildRemoteActions(false, player == null ? false : player.isPlaying());
    if (!actions.isEmpty()) activity.getPipParamsBuilder().setActions(actions);
    activity.enterPictureInPictureMode(activity.getPipParamsBuilder().build());
  }

  public PipAspectRatioRunnable(final AMTGPIPActivity activity) {
    super();
    this.activity = activity;
  }
}
