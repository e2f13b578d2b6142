/*
 * Runs the recording read loop: while the processor is flagged as recording, reads a buffer from
 * the AudioRecord, appends it to the output stream and reports a loudness level through
 * onProgress. A recorder leaving the recording state, a negative read or an exception ends the
 * loop with onPause; a cleared flag ends it silently, and with no stream nothing is read.
 */
package app.audio.recorder;

import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecordProcessorV2;

import app.log.LogFacade;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import android.media.AudioRecord;

import java.io.FileOutputStream;

public final class RecordLoopTask implements Runnable {

    public final ALPTAudioRecordProcessorV2 processor;

    public RecordLoopTask(ALPTAudioRecordProcessorV2 processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        ALPTAudioRecordProcessorV2 processor = this.processor;
        Intrinsics.checkNotNullParameter(processor, "this$0");
        LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "start execute worker task");
        try {
            if (processor.outputStream != null) {
                while (processor.recording) {
                    // 3 is AudioRecord.RECORDSTATE_RECORDING; any other state is reported to
                    // onPause as -3.
                    if (processor.getRecorder().getRecordingState() != 3) {
                        LogFacade.warnWithTag("ALPT/ALPTAudioRecordProcessorV2", "recorder state is not recording during record");
                        processor.callback.onPause(-3);
                        break;
                    }
                    int read = processor.getRecorder().read(processor.getBuffer(), 0, processor.getBuffer().length);
                    // Any negative code ends the loop, and the same code is passed to
                    // onPause.
                    if (read < 0) {
                        LogFacade.warnWithTag("ALPT/ALPTAudioRecordProcessorV2", Intrinsics.stringPlus("recorder read error: ", Integer.valueOf(read)));
                        processor.callback.onPause(read);
                        break;
                    }
                    FileOutputStream fileOutputStream = processor.outputStream;
                    if (fileOutputStream != null) {
                        fileOutputStream.write(processor.getBuffer(), 0, read);
                    }
                    // Rechecked because recording may have been cleared during the read; no level
                    // is reported then.
                    if (processor.recording) {
                        // 以 16 位小端 PCM 样本的均方根作为当前音量
                        byte[] audioData = processor.getBuffer();
                        // Visits even offsets below read; each pair forms one signed sample. For
                        // read = 4 with bytes 0x10 0x00 0xF0 0xFF the samples are 16 and -16, the
                        // sum is 512 and the level is sqrt(512 / 2) = 16.
                        IntProgression intProgression = RangesKt.step(RangesKt.until(0, read), 2);
                        int i = intProgression.getFirst();
                        int last = intProgression.getLast();
                        int step = intProgression.getStep();
                        double sum = 0.0;
                        if (step > 0 && i <= last || step < 0 && last <= i) {
                            while (true) {
                                int next = i + step;
                                int sample = (audioData[i + 1] << 8) | (audioData[i] & 255);
                                sum += (double) (sample * sample);
                                if (i == last) {
                                    break;
                                }
                                i = next;
                            }
                        }
                        // When read is 0 the loop is skipped and 0.0 / 0 gives NaN, which the int
                        // cast turns into 0.
                        processor.callback.onProgress((int) Math.sqrt(sum / (read / 2)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a failed write, is reported as AudioRecord.ERROR (-1).
            processor.callback.onPause(AudioRecord.ERROR);
        }
        LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "end execute worker task");
    }
}
