package app.live.detail.listener;

/**
 * Runnable form of the owning LiveSnackBarFragment's refresh, for posting.
 */
public final class DrawerRefreshTask implements Runnable {
    public final LiveSnackBarFragment owner;

    public DrawerRefreshTask(LiveSnackBarFragment liveSnackBarFragment) {
        this.owner = liveSnackBarFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.hide();
    }
}
