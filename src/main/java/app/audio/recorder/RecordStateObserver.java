/*
 * Maps an observed recording state to listener callbacks: 1 calls onResumed, 2 calls onStopped and
 * 3 calls onPaused on every listener.
 */
package app.audio.recorder;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecorderImplV2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 监听录制状态变化
 */
public final class RecordStateObserver implements Observer {

    public final ALPTAudioRecorderImplV2 recorder;

    public RecordStateObserver(ALPTAudioRecorderImplV2 recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onChanged(Object it) {
        ALPTAudioRecorderImplV2 recorder = this.recorder;
        // A value that is not an Integer fails here with ClassCastException; a null value matches
        // no branch and is ignored.
        Integer state = (Integer) it;
        Intrinsics.checkNotNullParameter(recorder, "this$0");
        // -1 returns early, and any value other than 1, 2 or 3 falls through every branch with the
        // same effect.
        if (state != null && state.intValue() == -1) {
            return;
        }
        if (state != null && state.intValue() == 1) {
            // Each branch iterates a copy of listeners, so a listener may unsubscribe inside its
            // callback.
            for (RecorderEvents listener : CollectionsKt.toList(recorder.listeners)) {
                listener.onResumed();
            }
            return;
        }
        if (state != null && state.intValue() == 2) {
            for (RecorderEvents listener2 : CollectionsKt.toList(recorder.listeners)) {
                listener2.onStopped();
            }
            return;
        }
        if (state != null && state.intValue() == 3) {
            for (RecorderEvents listener3 : CollectionsKt.toList(recorder.listeners)) {
                listener3.onPaused();
            }
        }
    }
}
