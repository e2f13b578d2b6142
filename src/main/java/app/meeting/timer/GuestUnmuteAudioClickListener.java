/*
 * Confirm-button handler for the guest tips dialog: a click unmutes the microphone through the
 * presenter's audio controller, passing true, with no attachment check.
 */
package app.meeting.timer;

import android.view.View;

import app.meeting.timer.MeetingPresenter.MeetingEventListener.ViewAction;

final class GuestUnmuteAudioClickListener implements View.OnClickListener {
    private final ViewAction action;

    GuestUnmuteAudioClickListener(ViewAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.listener.presenter.audioController.unmute(true);
    }
}
