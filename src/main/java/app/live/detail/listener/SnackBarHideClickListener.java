package app.live.detail.listener;

import android.view.View;

/**
 * Click form of the hide that SnackBarHideTask runs. The clicked view is not used.
 */
public final class SnackBarHideClickListener implements View.OnClickListener {
    public final LiveSnackBarFragment owner;

    public SnackBarHideClickListener(LiveSnackBarFragment liveSnackBarFragment) {
        this.owner = liveSnackBarFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.hide();
    }
}
