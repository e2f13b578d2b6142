/*
 * Used by InviteDialog for its link-info queries, which show a loading indicator just before the
 * request is sent. The activity is touched only when it implements LoadingView.
 */
package app.meeting.invite;

import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo;

import app.callback.Reporter;
import app.paging.LoadingView;

/** Dismisses the loading view, then forwards the result. */
public class LoadingCallback implements Reporter {

    public final InviteDialog dialog;
    public final Reporter mCallback;

    public LoadingCallback(InviteDialog dialog, Reporter callback) {
        this.dialog = dialog;
        mCallback = callback;
    }

    @Override
    public void onStatus(int code, String msg) {
        // On failure the code and message are dropped, and the wrapped callback's error receives
        // an empty message.
        if (dialog.activity != null && dialog.activity instanceof LoadingView) {
            ((LoadingView) dialog.activity).dismissLoading2();
        }
        if (mCallback != null) {
            mCallback.error("");
        }
    }

    @Override
    public void call(Object value) {
        // The value must be a MeetingLinkInfo or null, or the cast throws.
        MeetingLinkInfo linkInfo = (MeetingLinkInfo) value;
        if (dialog.activity != null && dialog.activity instanceof LoadingView) {
            ((LoadingView) dialog.activity).dismissLoading2();
        }
        if (mCallback != null) {
            mCallback.call(linkInfo);
        }
    }
}
