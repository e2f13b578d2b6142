/*
 * Recorder lifecycle callbacks that extend progress reporting: start, pause with the elapsed
 * value, state and stop codes, each segment's path and index, and finish.
 */
package app.audio.recorder

import androidx.annotation.WorkerThread

interface RecorderCallback : app.audio.recorder.ProgressCallback {

  @WorkerThread
  fun onStart()

  fun onPause(elapsed: Int)

  fun onRecordStateEvent(state: Int)

  @WorkerThread
  fun onRecordStopEvent(reason: Int)

  @WorkerThread
  fun onSegment(path: String, index: Int)

  fun onFinish()
}
