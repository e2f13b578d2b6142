/*
 * Confirm handler for restarting: it resets the shown time to zero, clears the waveform view and
 * then restarts the recorder.
 */
package app.live.alpt.listeners;

import android.content.DialogInterface;

import com.selmetix.midavex.live.alpt.ALPTRecordActivity;
import com.selmetix.midavex.live.alpt.view.AudioWaveView;

import app.live.nav.IdRes2;

public final class RestartRecordDialogListener implements DialogInterface.OnClickListener {
    public final ALPTRecordActivity activity;

    public RestartRecordDialogListener(ALPTRecordActivity aLPTRecordActivity) {
        this.activity = aLPTRecordActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.updateTimeDisplay(0L);
        // Clear the drawn waveform before recording again
        AudioWaveView view = (AudioWaveView) activity.findViewById(IdRes2.audioRecordView);
        // findViewById returns null when the view is not in the current layout; in that case only
        // the time and the recorder are reset.
        if (view != null) {
            view.amplitudes.clear();
            view.postInvalidateOnAnimation();
        }
        activity.recorder.restart();
    }
}
