/*
 * Callback that receives an elapsed progress value and is marked to be called on a worker thread.
 */
package app.audio.recorder

import androidx.annotation.WorkerThread

interface ProgressCallback {
  @WorkerThread
  fun onProgress(elapsed: Int)
}
