/*
 * Wraps a task so that it runs only while the presenter's hasValue() is true; otherwise run()
 * drops the task silently, with no retry and no queueing.
 */
package app.meeting.timer;

final class GuardedRunnable implements Runnable {
    private final MeetingPresenter presenter;
    private final Runnable task;

    GuardedRunnable(MeetingPresenter presenter, Runnable task) {
        this.presenter = presenter;
        this.task = task;
    }

    @Override
    public final void run() {
        MeetingPresenter presenter = this.presenter;
        Runnable task = this.task;
        if (presenter.hasValue()) {
            task.run();
        }
    }
}
