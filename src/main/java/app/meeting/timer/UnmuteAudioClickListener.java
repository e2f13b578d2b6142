package app.meeting.timer;

import android.view.View;

/**
 * Turns the microphone on without the attachment check that UnmuteVideoClickListener makes.
 */
final class UnmuteAudioClickListener implements View.OnClickListener {

    private final MeetingPresenter.MeetingEventListener listener;

    UnmuteAudioClickListener(MeetingPresenter.MeetingEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.presenter.audioController.unmute(true);
    }
}
