/*
 * Runnable that, when its TimeoutHandler has a callback set, leaves the meeting room, shows a
 * network-lost toast if the presenter has a value, and logs the loss; with no callback it does
 * nothing.
 */
package app.meeting.signal;

import app.meeting.R;
import app.meeting.timer.MeetingPresenter;

import app.common.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkLostTask implements Runnable {
    public final TimeoutHandler presenter;

    public NetworkLostTask(TimeoutHandler mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public final void run() {
        TimeoutHandler presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        TimeoutHandler.Callback callback = presenter.callback;
        if (callback != null) {
            // Any Callback that is not a MeetingPresenter throws ClassCastException here.
            MeetingPresenter mainPresenter = (MeetingPresenter) callback;
            // exitRoom runs before the toast, so the room is left even when there is no value to
            // show the tip on.
            mainPresenter.exitRoom(false);
            if (mainPresenter.hasValue()) {
                mainPresenter.value.showToast(mainPresenter.activity.getString(
                        R.string.lib_meeting_network_lost_tip));
            }
            CommonUtils.log("Meeting/MainPresenter", "Network error onConnectionLost");
        }
    }
}
