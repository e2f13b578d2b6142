/*
 * Runnable that, when run, sets the localMember held by its BottomIconsBar owner's presenter back
 * to null.
 */
package app.meeting.invite;

public final class ClearSpeakerRunnable implements Runnable {
    public final BottomIconsBar owner;

    @Override
    public final void run() {
        this.owner.presenter.localMember = null;
    }

    public ClearSpeakerRunnable(BottomIconsBar BottomIconsBar) {
        super();
        this.owner = BottomIconsBar;
    }
}
