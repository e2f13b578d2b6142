package app.meeting.cases;

/**
 * Calls {@code poll()} on the owner's strategy.
 */
public final class PollTask implements Runnable {

    /**
     * The strategy is read only when the task runs.
     */
    public final PollerHost owner;

    public PollTask(PollerHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reads strategy at run time, so a strategy swapped after posting is the one polled.
        owner.strategy.poll();
    }
}
