package com.selmetix.midavex.live.alpt.recorder

import app.log.LogFacade

class TaskFinishLogCallback : (Boolean, String?) -> Unit {

    /**
     * Whether the conversion succeeded, for the task that ran it to read afterwards.
     */
    @JvmField var isSuccess = false

    /**
     * Logs the conversion result and keeps whether it succeeded; no recorder state changes here.
     * A success carries no message.
     */
    override fun invoke(isSuccess: Boolean, message: String?) {
        this.isSuccess = isSuccess
        LogFacade.debugWithTag(
            "ALPT/ALPTAudioRecordProcessorV2",
            "file convert onComplete: $isSuccess  $message"
        )
    }
}
