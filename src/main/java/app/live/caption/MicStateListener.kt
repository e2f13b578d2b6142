/*
 * Single-method callback reporting whether the microphone is now open.
 */
package app.live.caption

interface MicStateListener {
    fun onMicChanged(isOpen: Boolean)
}
