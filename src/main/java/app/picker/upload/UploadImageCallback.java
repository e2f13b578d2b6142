/*
 * Bridges a Reporter<String> upload result to a Callback2 and a LoadingView context. Each of the
 * three outcomes first reports to the callback (success with the icon URL, a status code, or -1
 * for a plain error) and then dismisses the loading indicator, so the indicator closes whether or
 * not a callback was given.
 */
package app.picker.upload;

import android.content.Context;

import app.res.StringResourceIds;
import app.paging.LoadingView;
import app.callback.Reporter;
import rtc.meeting.Callback2;

public class UploadImageCallback implements Reporter<String> {
    public final Callback2 callback;
    public final Context context;

    public UploadImageCallback(Callback2 callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void call(String iconUrl) {
        if (this.callback != null) {
            this.callback.onSuccess(iconUrl);
        }
        if (this.context != null && this.context instanceof LoadingView) {
            ((LoadingView) this.context).dismissLoading2();
        }
    }

    @Override
    public boolean handleCode(int status, String desc) {
        if (this.callback != null) {
            this.callback.onError("uploadImg", status, this.context.getString(StringResourceIds.rtc_upload_fa));
        }
        if (this.context != null && this.context instanceof LoadingView) {
            ((LoadingView) this.context).dismissLoading2();
        }
        // Returns false for every status.
        return false;
    }

    @Override
    public void error(String err) {
        if (this.callback != null) {
            // Uses -1 as the code because error carries only a message, and that message is not
            // passed on.
            this.callback.onError("uploadImg", -1, this.context.getString(StringResourceIds.rtc_upload_fa));
        }
        if (this.context != null && this.context instanceof LoadingView) {
            ((LoadingView) this.context).dismissLoading2();
        }
    }
}
