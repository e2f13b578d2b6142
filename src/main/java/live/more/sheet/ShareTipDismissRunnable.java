/*
 * Runnable that dismisses the share tip fragment when run, so the close can be posted or scheduled
 * instead of being tied to a click.
 */
package live.more.sheet;

import com.selmetix.midavex.live.room.ui.LiveShareTipFragment;

public final class ShareTipDismissRunnable implements Runnable {
    public ShareTipDismissRunnable(LiveShareTipFragment tipFragment) {
        super();
        this.tipFragment = tipFragment;
    }

    @Override
    public final void run() {
        LiveShareTipFragment tipFragment = this.tipFragment;
        tipFragment.dismiss();
    }

    public final LiveShareTipFragment tipFragment;
}
