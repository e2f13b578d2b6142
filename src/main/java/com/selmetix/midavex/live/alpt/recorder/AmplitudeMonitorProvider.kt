/*
 * Each time it is invoked, it builds a new ProgressTicker for the recorder it was given.
 */
package com.selmetix.midavex.live.alpt.recorder

import app.audio.recorder.BaseRecorder
import app.audio.recorder.ProgressTicker

class AmplitudeMonitorProvider(
    private val recorder: BaseRecorder
) : () -> ProgressTicker {

    override fun invoke(): ProgressTicker {
        return ProgressTicker(recorder)
    }
}
