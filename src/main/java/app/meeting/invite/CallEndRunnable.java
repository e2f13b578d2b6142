/*
 * Runnable that, when run, tells the presenter held by its BottomIconsBar owner to stop the
 * current share.
 */
package app.meeting.invite;

public final class CallEndRunnable implements Runnable {

    public final BottomIconsBar owner;

    public CallEndRunnable(BottomIconsBar bottomIconsBar) {
        super();
        this.owner = bottomIconsBar;
    }

    @Override
    public final void run() {
        this.owner.presenter.stopShare();
    }
}
