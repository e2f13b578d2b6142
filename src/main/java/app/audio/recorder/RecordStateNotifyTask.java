/*
 * Handles a recording file once its state is known: for state 1 every recorder listener is told
 * the file was saved, and then, for any state, the path and activity are handed to
 * MediaStoreCopyTask through ThreadUtils.execute when the SDK level allows it.
 */
package app.audio.recorder;

import android.app.Activity;
import android.os.Build;

import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecorderImplV2;

import app.file.media.MediaStoreCopyTask;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecordStateNotifyTask implements Runnable {

    public final int state;
    public final ALPTAudioRecorderImplV2 recorder;
    public final String filePath;

    public RecordStateNotifyTask(int state, ALPTAudioRecorderImplV2 recorder, String filePath) {
        this.state = state;
        this.recorder = recorder;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        int state = this.state;
        ALPTAudioRecorderImplV2 recorder = this.recorder;
        String filePath = this.filePath;
        Intrinsics.checkNotNullParameter(recorder, "this$0");
        Intrinsics.checkNotNullParameter(filePath, "$filePath");
        // Only state 1 notifies listeners; other values go straight to the copy, so the copy is
        // queued even when no save was announced.
        if (state == 1) {
            // A copy of listeners is iterated, so a listener may unsubscribe inside onFileSaved
            // without breaking the loop.
            for (RecorderEvents listener : CollectionsKt.toList(recorder.listeners)) {
                listener.onFileSaved(filePath);
            }
        }
        Activity context = recorder.activity;
        // Fails on a null activity before anything is queued.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filePath, "path");
        // Android 10 及以上把录音文件复制到媒体库
        if (Build.VERSION.SDK_INT >= 29) {
            ThreadUtils.execute(new MediaStoreCopyTask(filePath, context));
        }
    }
}
