package com.selmetix.midavex.live.alpt.recorder

import app.log.LogFacade

class TaskFinishLogCallback : (Boolean, String) -> Unit {

    /**
     * Only logs the conversion result; no recorder state changes here.
     */
    override fun invoke(isSuccess: Boolean, message: String) {
        LogFacade.debugWithTag(
            "ALPT/ALPTAudioRecordProcessorV2",
            "file convert onComplete: $isSuccess  $message"
        )
    }
}
