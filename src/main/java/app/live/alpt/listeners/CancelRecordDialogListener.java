/*
 * Dialog button handler that cancels the recorder and then closes the record activity; the button
 * index is ignored.
 */
package app.live.alpt.listeners;

import android.content.DialogInterface;

import com.selmetix.midavex.live.alpt.ALPTRecordActivity;

public final class CancelRecordDialogListener implements DialogInterface.OnClickListener {
    public final ALPTRecordActivity activity;

    public CancelRecordDialogListener(ALPTRecordActivity aLPTRecordActivity) {
        this.activity = aLPTRecordActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.recorder.cancel();
        activity.finish();
    }
}
