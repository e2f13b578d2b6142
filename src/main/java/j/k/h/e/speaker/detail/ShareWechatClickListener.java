/*
 * Closes the share dialog, then shares the speaker through shareToPlatform with platform code 1
 * and reports the action; shareToPlatform does nothing without an activity or speaker detail.
 */
package j.k.h.e.speaker.detail;

import android.view.View;

import app.cache.ActionReporter;

public final class ShareWechatClickListener implements View.OnClickListener {
    public final SharePosterDialog dialog;

    public ShareWechatClickListener(SharePosterDialog sharePosterDialog) {
        this.dialog = sharePosterDialog;
    }

    @Override
    public final void onClick(View view) {
        SharePosterDialog dialog = this.dialog;
        dialog.dismiss();
        dialog.shareToPlatform(1);
        ActionReporter.reportAction("922603190419", null);
    }
}
