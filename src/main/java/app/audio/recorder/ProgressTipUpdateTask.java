/*
 * Writes the audio-processing percentage into the loading dialog's message, skipping the update
 * when the activity is destroyed or finishing or the dialog is not showing.
 */
package app.audio.recorder;

import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecorderImplV2;

import app.live.nav.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressTipUpdateTask implements Runnable {

    public final ALPTAudioRecorderImplV2 recorder;
    public final int progress;

    public ProgressTipUpdateTask(ALPTAudioRecorderImplV2 recorder, int progress) {
        this.recorder = recorder;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ALPTAudioRecorderImplV2 recorder = this.recorder;
        int progress = this.progress;
        Intrinsics.checkNotNullParameter(recorder, "this$0");
        if (recorder.activity.isDestroyed() || recorder.activity.isFinishing() || !recorder.getLoadingDialog().isShowing()) {
            return;
        }
        // The value is formatted as a percent string before insertion, e.g. progress 45 becomes
        // "45%"; no clamping is done, so values outside 0 to 100 appear as they are.
        String string = recorder.activity.getString(StringResources.lib_live_alpt_record_tip_process_audio_file, progress + "%");
        Intrinsics.checkNotNullExpressionValue(string, "host.getString(R.string.lib_live_alpt_record_tip_process_audio_file, \"${progress}%\")");
        recorder.getLoadingDialog().setMessage(string);
    }
}
