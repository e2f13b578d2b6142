/*
 * Listener for recorder elapsed and total time updates, pause, resume, stop, and the path of a
 * saved file.
 */
package app.audio.recorder

interface RecorderEvents {

  fun onTimeUpdate(elapsed: Long, total: Int)

  fun onPaused()

  fun onResumed()

  fun onStopped()

  fun onFileSaved(path: String)

}
