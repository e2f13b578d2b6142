package app.meeting.cases;

/**
 * Calls {@code poll()} on the desktop share.
 */
public final class PollTask implements Runnable {

    public final TxDesktopShare owner;

    public PollTask(TxDesktopShare owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.poll();
    }
}
