/*
 * Closes the share dialog, then shares the speaker through shareToPlatform with platform code 2
 * and reports the action; the WeChat button does the same with code 1.
 */
package j.k.h.e.speaker.detail;

import android.view.View;

import app.cache.ActionReporter;

public final class ShareMomentsClickListener implements View.OnClickListener {
    public final SharePosterDialog dialog;

    public ShareMomentsClickListener(SharePosterDialog sharePosterDialog) {
        this.dialog = sharePosterDialog;
    }

    @Override
    public final void onClick(View view) {
        SharePosterDialog dialog = this.dialog;
        dialog.dismiss();
        dialog.shareToPlatform(2);
        ActionReporter.reportAction("922603190420", null);
    }
}
