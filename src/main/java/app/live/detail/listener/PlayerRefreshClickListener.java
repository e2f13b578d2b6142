package app.live.detail.listener;

import android.view.View;

/**
 * Click form of the hide that DrawerRefreshTask runs. The clicked view is not used.
 */
public final class PlayerRefreshClickListener implements View.OnClickListener {
    public final LiveSnackBarFragment owner;

    public PlayerRefreshClickListener(LiveSnackBarFragment liveSnackBarFragment) {
        this.owner = liveSnackBarFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.hide();
    }
}
