/*
 * Stops the processor's AudioRecord, logging the start and end of the step.
 */
package app.audio.recorder;

import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecordProcessorV2;

import app.log.LogFacade;

import kotlin.jvm.internal.Intrinsics;

public final class StopRecordTask implements Runnable {

    public final ALPTAudioRecordProcessorV2 processor;

    public StopRecordTask(ALPTAudioRecordProcessorV2 processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        ALPTAudioRecordProcessorV2 processor = this.processor;
        Intrinsics.checkNotNullParameter(processor, "this$0");
        LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "start execute stopTask");
        // Any Throwable from getRecorder or stop, such as the IllegalStateException
        // AudioRecord.stop throws when uninitialised, is logged and swallowed, so the end message
        // is still logged; the recorder is not released here.
        try {
            processor.getRecorder().stop();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogFacade.errorWithTag("ALPT/ALPTAudioRecordProcessorV2", Intrinsics.stringPlus("task stop record exception: ", throwable.getMessage()));
        }
        LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "end execute stopTask");
    }
}
