/*
 * Click handler that asks before clearing drafts. It builds a tips dialog from the clear-confirm,
 * confirm and cancel string resources and attaches a ClearDraftsClick to its positive button, so
 * drafts are cleared only after the user confirms.
 */
package j.k.h.e.draft;

import android.view.View;

import com.selmetix.lib.pui.dialog.RtcTipsDialog;
import com.selmetix.midavex.live.draft.LiveDraftActivity;

import app.main.modules.live.R;

public final class ClearConfirmClick implements View.OnClickListener {
    public final LiveDraftActivity activity;

    @Override
    public final void onClick(View view) {
        LiveDraftActivity activity = this.activity;
        String message = activity.getString(R.string.lib_live_draft_clear_confirm);
        String confirmText = activity.getString(R.string.rtc_confirm);
        String cancelText = activity.getString(R.string.rtc_cancel);
        RtcTipsDialog rtcTipsDialog = new RtcTipsDialog(activity, message, confirmText, cancelText);
        rtcTipsDialog.setPositiveListener(new ClearDraftsClick(activity));
        rtcTipsDialog.show();
    }

    public ClearConfirmClick(LiveDraftActivity activity) {
        this.activity = activity;
    }
}
