/*
 * Handles the retry control after a playback error: it hides the error layout, shows the loading
 * spinner, and asks the fragment to start playback again.
 */
package app.live.detail.listener;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import app.live.nav.IdRes2;

public final class RetryClickListener implements View.OnClickListener {


    public final  LivePlayerFragment fragment;

    public  RetryClickListener(LivePlayerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The root view is looked up separately for each widget. A missing view or widget skips
        // only that step, and playback still restarts.
        View root = this.fragment.getView();
        RelativeLayout errorLayout = (RelativeLayout)(root == null?null: root.findViewById(IdRes2.play_error_layout));
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }

        root = this.fragment.getView();
        ProgressBar loading = (ProgressBar)(root == null?null: root.findViewById(IdRes2.player_loading));
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }

        // Every player type, VOD included, restarts through startPlayback.
        this.fragment.startPlayback();
    }
}
