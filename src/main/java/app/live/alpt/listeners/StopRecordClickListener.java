/*
 * Stop button handler that reports an action code and then stops the record activity's recorder;
 * the clicked view is not read.
 */
package app.live.alpt.listeners;

import android.view.View;

import com.selmetix.midavex.live.alpt.ALPTRecordActivity;

import app.cache.ActionReporter;

public final class StopRecordClickListener implements View.OnClickListener {
    public final ALPTRecordActivity activity;

    public StopRecordClickListener(ALPTRecordActivity aLPTRecordActivity) {
        this.activity = aLPTRecordActivity;
    }

    @Override
    public final void onClick(View view) {
        ActionReporter.reportAction("922608150009", null);
        activity.recorder.stop();
    }
}
