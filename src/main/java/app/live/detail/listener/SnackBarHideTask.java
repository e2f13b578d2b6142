/*
 * Runnable that calls hide on the owning snack bar fragment, the same call
 * SnackBarHideClickListener makes on click.
 */
package app.live.detail.listener;

public final class SnackBarHideTask implements Runnable {
    public final LiveSnackBarFragment owner;

    public SnackBarHideTask(LiveSnackBarFragment liveSnackBarFragment) {
        this.owner = liveSnackBarFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.hide();
    }
}
