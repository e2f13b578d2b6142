/*
 * Dialog button handler that resumes the record activity's recorder and leaves the activity open,
 * whichever button was pressed.
 */
package app.live.alpt.listeners;

import android.content.DialogInterface;

import com.selmetix.midavex.live.alpt.ALPTRecordActivity;

public final class ContinueRecordDialogListener implements DialogInterface.OnClickListener {
    public final ALPTRecordActivity activity;

    public ContinueRecordDialogListener(ALPTRecordActivity aLPTRecordActivity) {
        this.activity = aLPTRecordActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.recorder.resume();
    }
}
