/*
 * Reconnect handler that resets the presenter's audio route through the static
 * MeetingPresenter.resetAudioRoute helper, with no attachment check.
 */
package app.meeting.timer;

final class ReconnectRunnable implements Runnable {
    private final MeetingPresenter.MeetingEventListener listener;

    ReconnectRunnable(MeetingPresenter.MeetingEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MeetingPresenter.resetAudioRoute(listener.presenter);
    }
}
