/*
 * Holds a progress callback, a Handler on the main looper and a runnable whose run does nothing
 * beyond checking running.
 */
package app.audio.recorder

import android.os.Handler
import android.os.Looper

class ProgressTicker(
    val callback: ProgressCallback
) {
    var running = true
    val handler = Handler(Looper.getMainLooper())
    val runnable: Runnable = NoopRunnable()

    private inner class NoopRunnable : Runnable {
        override fun run() {
            if (!running) return
        }
    }
}
