/*
 * Shows toasts for the outcome of a remote kick of the member held by the owning KickTask, with
 * each message formatted with that member id.
 */
package app.im.tim;

import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.pui.toast.PUIToast;

import app.meeting.listener2.StringRes2;
import meeting.remotecommand.RemoteOperationTask.RemoteOperationCallback;

public class RemoteKickCallback implements RemoteOperationCallback {

    public final MeetingRoom.KickTask owner;

    public RemoteKickCallback(MeetingRoom.KickTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAttemptFailed(int reason) {
        // Reasons 1 and 2 pick different failure strings; any other reason shows no toast.
        if (reason == 1) {
            PUIToast.showShortToast(
                    Utils.getApp().getString(
                            StringRes2.lib_meeting_remote_kick_tim_fail, owner.memberId));
        } else if (reason == 2) {
            PUIToast.showShortToast(
                    Utils.getApp().getString(
                            StringRes2.lib_meeting_remote_kick_fail, owner.memberId));
        }
    }

    @Override
    public void onRetry() {
        // Every retry shows the retry tip, so repeated retries repeat the toast.
        PUIToast.showShortToast(
                Utils.getApp().getString(
                        StringRes2.lib_meeting_remote_kick_retry_tip, owner.memberId));
    }

    /**
     * Success shows nothing.
     */
    @Override
    public void onSuccess() {
    }
}
