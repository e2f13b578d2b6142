/*
 * Finishes a recording: releases the audio recorder, closes the stream, converts the temporary
 * file into the target file with AacConverter, deletes the temporary file and reports the target
 * path through onSegment. Any exception, including a failed conversion, goes to onFinish instead,
 * and releaseRecorder runs afterwards in both cases.
 */
package app.audio.recorder;

import android.media.AudioRecord;

import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecordProcessorV2;
import com.selmetix.midavex.live.alpt.recorder.TaskFinishLogCallback;
import com.selmetix.midavex.live.alpt.recorder.TaskFinishStopCallback;

import app.log.LogFacade;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FinishRecordTask implements Runnable {

    public final ALPTAudioRecordProcessorV2 processor;

    public FinishRecordTask(ALPTAudioRecordProcessorV2 processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        ALPTAudioRecordProcessorV2 processor = this.processor;
        Intrinsics.checkNotNullParameter(processor, "this$0");
        LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "start execute finishTask");
        // Called outside the try, so an exception from release skips onStart, the conversion,
        // onFinish and releaseRecorder alike.
        processor.getRecorder().release();
        try {
            processor.callback.onStart();
            FileOutputStream fileOutputStream = processor.outputStream;
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            File file = new File(processor.recordInfo.tempFilePath);
            File targetFile = new File(processor.recordInfo.filePath);
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            AacConverter aacConverter = new AacConverter();
            // Computed once and cached in RecorderConstants, using 44100 Hz, channel config 16
            // (CHANNEL_IN_MONO) and encoding 2 (ENCODING_PCM_16BIT); a non-positive result, which
            // getMinBufferSize returns on error, is recomputed on the next finish.
            if (RecorderConstants.minBufferSize <= 0) {
                RecorderConstants.minBufferSize = AudioRecord.getMinBufferSize(44100, 16, 2);
            }
            TaskFinishLogCallback convertResult = new TaskFinishLogCallback();
            aacConverter.convert(file, targetFile, 44100, 1, 128000, RecorderConstants.minBufferSize, new TaskFinishStopCallback(processor), convertResult);
            // The converter reports a failure through its callback rather than throwing, so it is
            // thrown here to take the failure path below.
            if (!convertResult.isSuccess) {
                throw new IOException("file convert failed");
            }
            // Reached only after a successful conversion, so a failed one leaves the temporary
            // data on disk.
            file.delete();
            RecorderCallback recorderCallback = processor.callback;
            String filePath = processor.recordInfo.filePath;
            Intrinsics.checkNotNullExpressionValue(filePath, "recordInfo.filePath");
            recorderCallback.onSegment(filePath, processor.stopReason);
        } catch (Exception e) {
            e.printStackTrace();
            processor.callback.onFinish();
        }
        processor.releaseRecorder();
        LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "end execute finishTask");
    }
}
