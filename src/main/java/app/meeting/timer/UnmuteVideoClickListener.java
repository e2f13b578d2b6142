/*
 * Click handler that calls onHandsDown on the presenter's video controller when a view is
 * attached; a click with no view attached is ignored.
 */
package app.meeting.timer;

import android.view.View;

final class UnmuteVideoClickListener implements View.OnClickListener {

    private final MeetingPresenter.MeetingEventListener listener;

    UnmuteVideoClickListener(MeetingPresenter.MeetingEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (listener.presenter.hasValue())
            listener.presenter.videoController.onHandsDown();
    }
}
