/*
 * Progress callback taking a loaded count, followed by a finish notice.
 */
package app.live.caption.listener

interface CaptionCallback {
    fun onProgress(loaded: Int)
    fun onFinished()
}
