/*
 * A function object that hands a stop reason to the processor's callback as onRecordStopEvent,
 * which posts a ProgressTipUpdateTask.
 */
package com.selmetix.midavex.live.alpt.recorder

class TaskFinishStopCallback(
    private val alptAudioRecordProcessorV2: ALPTAudioRecordProcessorV2
) : (Int) -> Unit {

    override fun invoke(reason: Int) {
        alptAudioRecordProcessorV2.callback.onRecordStopEvent(reason)
    }
}
