/*
 * Runnable bound to one RtcMainView that acts only on that view's sideDrawer, so running it again
 * has the same result.
 */
package app.meeting.invite;

/**
 * 删除所有的子 View .
 */
public final class ClearVideoRunnable implements Runnable {
    public final RtcMainView owner;

    @Override
    public final void run() {
        this.owner.sideDrawer.removeAllViews();
    }

    public ClearVideoRunnable(RtcMainView RtcMainView) {
        super();
        this.owner = RtcMainView;
    }
}
