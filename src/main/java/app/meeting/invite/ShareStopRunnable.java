/*
 * Runnable tied to a BottomIconsBar, which it keeps in the owner field for its run method.
 */
package app.meeting.invite;

public final class ShareStopRunnable implements Runnable {
    public final BottomIconsBar owner;

    @Override
    public final void run() {
        throw null;
    }

    public ShareStopRunnable(BottomIconsBar BottomIconsBar) {
        this.owner = BottomIconsBar;
    }
}
