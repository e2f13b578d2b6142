/*
 * Retry handler doing the same as ReconnectRunnable: it resets the presenter's audio route through
 * MeetingPresenter.resetAudioRoute.
 */
package app.meeting.timer;

final class RetryRunnable implements Runnable {
    private final MeetingPresenter.MeetingEventListener listener;

    RetryRunnable(MeetingPresenter.MeetingEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MeetingPresenter.resetAudioRoute(listener.presenter);
    }
}
