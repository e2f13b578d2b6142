/*
 * Applies each SpeedOption emitted by the observed LiveData to the player and swaps the speed
 * control's icon to the option's iconResId.
 */
package app.live.detail.listener;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import app.live.nav.IdRes2;
import app.live.room.view.SpeedOption;

public final class SpeedChangeObserver implements Observer {


    public final  LivePlayerFragment fragment;

    public SpeedChangeObserver(LivePlayerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SpeedOption it =  (SpeedOption)obj;
        if (it != null) {
            // Without a player view, neither the speed nor the icon changes, so the icon never
            // shows a speed the player did not receive.
            if (this.fragment.playerView != null) {
                W3CPlayerView speed = this.fragment.playerView;
                speed.setSpeed(it.speed);
                View  view1 = this.fragment.getView();
                ImageView view = (ImageView)(view1 ==null ? null:view1.findViewById(IdRes2.iv_multiple));
                // A missing icon view leaves the speed that was already set in place.
                if (view == null) {
                    return;
                }

                view.setImageResource(it.iconResId);
            }
        }
    }
}
