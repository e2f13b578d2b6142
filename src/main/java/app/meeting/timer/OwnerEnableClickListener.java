package app.meeting.timer;

import android.view.View;

import app.meeting.timer.MeetingPresenter.MeetingEventListener.ViewAction;

/**
 * Confirm action of the guest tips dialog: turns the microphone on, reached through the action's
 * listener.
 */
final class OwnerEnableClickListener implements View.OnClickListener {
    private final ViewAction action;

    OwnerEnableClickListener(ViewAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.listener.presenter.audioController.unmute(true);
    }
}
