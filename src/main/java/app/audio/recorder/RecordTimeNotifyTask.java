/*
 * Passes the time and level values captured at construction to every recorder listener through
 * onTimeUpdate.
 */
package app.audio.recorder;

import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecorderImplV2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecordTimeNotifyTask implements Runnable {

    public final ALPTAudioRecorderImplV2 recorder;
    public final long time;
    public final int level;

    public RecordTimeNotifyTask(ALPTAudioRecorderImplV2 recorder, long time, int level) {
        this.recorder = recorder;
        this.time = time;
        this.level = level;
    }

    @Override
    public final void run() {
        ALPTAudioRecorderImplV2 recorder = this.recorder;
        long timeInMills = this.time;
        int level = this.level;
        Intrinsics.checkNotNullParameter(recorder, "this$0");
        // A copy of listeners is iterated, so each listener receives the same unchanged values
        // even if the list changes during delivery.
        for (RecorderEvents listener : CollectionsKt.toList(recorder.listeners)) {
            listener.onTimeUpdate(timeInMills, level);
        }
    }
}
