/*
 * Restart button handler that reports an action and asks for confirmation in a dialog whose
 * positive button is wired to RestartRecordDialogListener.
 */
package app.live.alpt.listeners;

import android.view.View;

import com.selmetix.midavex.live.alpt.ALPTRecordActivity;
import com.selmetix.midavex.live.alpt.view.ALPTConfirmDialog;

import app.cache.ActionReporter;
import app.live.nav.StringResources;

public final class RestartRecordClickListener implements View.OnClickListener {
    public final ALPTRecordActivity activity;

    public RestartRecordClickListener(ALPTRecordActivity aLPTRecordActivity) {
        this.activity = aLPTRecordActivity;
    }

    @Override
    public final void onClick(View view) {
        ActionReporter.reportAction("922608150010", null);
        // The title, content and both button labels come from the activity's string resources.
        ALPTConfirmDialog.Builder builder = new ALPTConfirmDialog.Builder(activity);
        builder.setTitle(activity.getString(StringResources.lib_live_alpt_restart_record));
        builder.setContent(activity.getString(StringResources.lib_live_alpt_record_restart_tip));
        String confirmText = activity.getString(StringResources.lib_live_alpt_record_restart_confirm);
        RestartRecordDialogListener confirmListener = new RestartRecordDialogListener(activity);
        builder.setPositiveText(confirmText);
        builder.setPositiveListener(confirmListener);
        builder.setNegativeText(activity.getString(StringResources.lib_live_alpt_record_restart_cancel));
        builder.setNegativeListener(null);
        // A new dialog is built and shown on each click.
        builder.create().show();
    }
}
