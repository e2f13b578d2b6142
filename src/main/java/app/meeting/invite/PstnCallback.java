/*
 * Handles the dial-in query that InviteDialog starts. Both outcomes hide the activity's loading
 * view. Errors show the returned message as a toast, and success hands the result to
 * PstnDialogRunnable on the UI thread.
 */
package app.meeting.invite;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.data.PstnData;

import app.callback.Reporter;
import app.paging.LoadingView;

/** Used for querying PSTN info. */
public class PstnCallback implements Reporter<PstnData> {

    public final InviteDialog dialog;

    public PstnCallback(InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStatus(int code, String msg) {
        PUIToast.showShortToast(msg);
        if (dialog.activity instanceof LoadingView) {
            ((LoadingView) dialog.activity).dismissLoading2();
        }
    }

    @Override
    public void call(PstnData meetingHotlineInfo) {
        if (dialog.activity instanceof LoadingView) {
            ((LoadingView) dialog.activity).dismissLoading2();
        }
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise.
        dialog.activity.runOnUiThread(new PstnDialogRunnable(this, meetingHotlineInfo));
    }
}
