/*
 * Copies the speaker's share URL from the dialog's view model to the clipboard, shows a
 * copy-success toast, closes the share dialog and reports the action.
 */
package j.k.h.e.speaker.detail;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selmetix.midavex.live.analyst.api.data.AnalystBean;

import app.cache.ActionReporter;
import app.live.nav.StringResources;

public final class CopyLinkClickListener implements View.OnClickListener {
    public final SharePosterDialog dialog;

    public CopyLinkClickListener(SharePosterDialog sharePosterDialog) {
        this.dialog = sharePosterDialog;
    }

    @Override
    public final void onClick(View view) {
        SharePosterDialog dialog = this.dialog;
        AnalystBean value = dialog.viewModel.speakerDetail.getValue();
        // If no speaker detail is loaded, the click does nothing: nothing is copied or reported,
        // and the dialog stays open.
        if (value != null) {
            ClipboardUtils.copyText(value.shareUrl);
            ToastUtils.showShort(StringResources.lib_common_copy_success);
            dialog.dismiss();
            ActionReporter.reportAction("922603190418", null);
        }
    }
}
