/*
 * Click handler for the background-play entry in the more drawer. It holds no state and only asks
 * the drawer's player view model to flip background play.
 */
package app.live.detail.listener;

import android.view.View;

import com.selmetix.midavex.live.detail.ui.LiveMoreDrawer;

public final class MoreDrawerBgPlayClickListener implements View.OnClickListener {
    public final LiveMoreDrawer owner;

    public MoreDrawerBgPlayClickListener(LiveMoreDrawer liveMoreDrawer) {
        this.owner = liveMoreDrawer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.getPlayerViewModel().toggleBackgroundPlay();
    }
}
