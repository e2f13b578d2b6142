/*
 * Contract for watching an AudioRecord for client silencing and notifying registered
 * SilenceListener instances until release.
 */
package app.audio.watchdog

import android.media.AudioRecord

interface AudioWatchDog {

  fun startWatch(recorder: AudioRecord): Boolean

  fun attach(recorder: AudioRecord?)

  fun addCallback(callback: SilenceListener)

  fun removeCallback(callback: SilenceListener)

  fun release()
}
