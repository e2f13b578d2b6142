/*
 * Dialog button handler that discards the recording through recorder.discard() and then finishes
 * the record activity.
 */
package app.live.alpt.listeners;

import android.content.DialogInterface;

import com.selmetix.midavex.live.alpt.ALPTRecordActivity;

public final class DiscardRecordDialogListener implements DialogInterface.OnClickListener {
    public final ALPTRecordActivity activity;

    public DiscardRecordDialogListener(ALPTRecordActivity aLPTRecordActivity) {
        this.activity = aLPTRecordActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.recorder.discard();
        activity.finish();
    }
}
