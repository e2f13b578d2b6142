/*
 * Hides the recorder's loading dialog only while the activity is neither destroyed nor finishing
 * and the dialog is showing, so no dismiss is attempted on a window whose activity is going away.
 */
package app.audio.recorder;

import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecorderImplV2;

import kotlin.jvm.internal.Intrinsics;

public final class DismissProgressDialogTask implements Runnable {

    public final ALPTAudioRecorderImplV2 recorder;

    public DismissProgressDialogTask(ALPTAudioRecorderImplV2 recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        ALPTAudioRecorderImplV2 recorder = this.recorder;
        Intrinsics.checkNotNullParameter(recorder, "this$0");
        if (!recorder.activity.isDestroyed() && !recorder.activity.isFinishing() && recorder.getLoadingDialog().isShowing()) {
            recorder.getLoadingDialog().dismiss();
        }
    }
}
