/*
 * Opens the stream that recorded audio is written to: creates the processor's temporary file if
 * absent, stores the stream on the processor and, when recording is already flagged, posts the
 * read task to the work handler, so reading starts only after the stream exists.
 */
package app.audio.recorder;

import android.os.Handler;

import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecordProcessorV2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class CreateTempFileTask implements Runnable {

    public final ALPTAudioRecordProcessorV2 processor;

    public CreateTempFileTask(ALPTAudioRecordProcessorV2 processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        try {
            FileOutputStream fileOutputStream;
            ALPTAudioRecordProcessorV2 processor = this.processor;
            Intrinsics.checkNotNullParameter(processor, "this$0");
            String tmpPath = processor.recordInfo.tempFilePath;
            Intrinsics.checkNotNullExpressionValue(tmpPath, "recordInfo.tempFilePath");
            try {
                File tmpFile = new File(tmpPath);
                if (!tmpFile.exists()) {
                    tmpFile.createNewFile();
                }
                // FileOutputStream truncates an existing file, so bytes left at the same path from
                // an earlier recording are discarded.
                fileOutputStream = new FileOutputStream(tmpFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Reported as a read error (AudioRecord.ERROR), so the recording pauses instead of
                // running on without a stream.
                processor.callback.onPause(-1);
                return;
            }
            processor.outputStream = fileOutputStream;
            // When recording is not set yet, or no work handler exists, the stream is stored but
            // no read task is posted.
            if (processor.recording) {
                Handler handler = processor.workHandler;
                if (handler != null) {
                    handler.post(processor.readTask);
                }
            }
        } catch (Throwable thrown) {
            // Every other failure, such as an IOException from createNewFile, leaves the task as
            // the original exception, unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 不经包装地重新抛出受检异常（如 createNewFile 的 IOException）
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
