/*
 * Shows the loading dialog with the processing tip at 0%, but only while the activity is alive and
 * the dialog is not already visible.
 */
package app.audio.recorder;

import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecorderImplV2;

import app.live.nav.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class ShowProgressDialogTask implements Runnable {

    public final ALPTAudioRecorderImplV2 recorder;

    public ShowProgressDialogTask(ALPTAudioRecorderImplV2 recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        ALPTAudioRecorderImplV2 recorder = this.recorder;
        Intrinsics.checkNotNullParameter(recorder, "this$0");
        // Leaving a showing dialog alone means a repeated call does not reset a message that has
        // already moved past 0%.
        if (recorder.activity.isDestroyed() || recorder.activity.isFinishing() || recorder.getLoadingDialog().isShowing()) {
            return;
        }
        recorder.getLoadingDialog().setMessage(recorder.activity.getString(StringResources.lib_live_alpt_record_tip_process_audio_file, "0%"));
        recorder.getLoadingDialog().show();
    }
}
