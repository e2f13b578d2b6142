/*
 * Cancels a recording by releasing the audio recorder, flushing and closing the processor's output
 * stream and deleting the temporary recording file, then resetting the processor through
 * releaseRecorder.
 */
package app.audio.recorder;

import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecordProcessorV2;

import app.log.LogFacade;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;

public final class CancelRecordTask implements Runnable {

    public final ALPTAudioRecordProcessorV2 processor;

    public CancelRecordTask(ALPTAudioRecordProcessorV2 processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        ALPTAudioRecordProcessorV2 processor = this.processor;
        Intrinsics.checkNotNullParameter(processor, "this$0");
        LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "start execute cancelTask");
        // Failures in release, close or delete are logged and swallowed so releaseRecorder below
        // still runs; a failure part-way skips the remaining steps of this block, e.g. a close
        // that throws leaves the temporary file on disk.
        try {
            processor.getRecorder().release();
            FileOutputStream fileOutputStream = processor.outputStream;
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            File file = new File(processor.recordInfo.tempFilePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable throwable) {
            LogFacade.errorWithTag("ALPT/ALPTAudioRecordProcessorV2", Intrinsics.stringPlus("task cancel, release file with exception: ", throwable.getMessage()));
            throwable.printStackTrace();
        }
        processor.releaseRecorder();
        LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "end execute cancelTask");
    }
}
