package amtg.player;

import android.view.View;
import android.widget.ImageView;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.amtg.fullscreen.AMTGVideoFullScreenActivity;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener to change locked flag to lock / unlock the ui, more see [AMTGVideoFullScreenActivity].
 */
public final class LockClickListener implements View.OnClickListener {

    public final AMTGVideoFullScreenActivity activity;

    public LockClickListener(AMTGVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // locked is flipped first. Both the icon and the player's locked flag are then
        // read from it, so all three agree.
        activity.locked = !activity.locked;
        ImageView imageView = (ImageView) activity.findViewById(IdRes2.landscape_lock);
        if (imageView != null) {
            imageView.setImageResource(activity.locked ? DrawableRes2.lib_live_layerlist_lock : DrawableRes2.lib_live_layerlist_unlock);
        }
        W3CPlayerView w3CPlayerView = activity.playerView;
        if (w3CPlayerView != null) {
            w3CPlayerView.locked = activity.locked;
        }
        // On both lock and unlock, controls are marked not visible and any pending
        // hideControlsTask is removed from controlsHandler.
        activity.controlsVisible = false;
        activity.controlsHandler.removeCallbacks(activity.hideControlsTask);
    }
}
