/*
 * Detects when the system silences an AudioRecord's client on Android 10 and later, and tells
 * registered listeners. attach stores the recorder and registers a recording-configuration
 * callback, passing this class as the Executor so each callback is posted to the main thread. On
 * each configuration change, the callback finds the entry for the recorder's audio session and, if
 * that client is silenced, calls every listener. startWatch is a one-time check of the current
 * state, and release unregisters the callback and drops all listeners.
 */
package app.audio.watchdog

import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioRecordingConfiguration
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import app.log.LogFacade
import java.util.concurrent.Executor

@RequiresApi(Build.VERSION_CODES.Q)
class AudioWatchDogV29 : AudioWatchDog, Executor {

  var recorder: AudioRecord? = null

  val callbacks = arrayListOf<SilenceListener>()
  val mainHandler = Handler(Looper.getMainLooper())

  override fun addCallback(callback: SilenceListener) {
    // Adding a listener twice has no effect, so each listener is notified once per event.
    if (!callbacks.contains(callback))
      callbacks.add(callback)
  }

  override fun startWatch(recorder: AudioRecord): Boolean {
    val confg = recorder.activeRecordingConfiguration

    LogFacade.debugWithTag("ALPT/AudioWatchDogV29Impl", "watchStart: $confg")
    LogFacade.debugWithTag("ALPT/AudioWatchDogV29Impl", "watchStart state: ${confg?.isClientSilenced}")

    // Returns false only when an active configuration exists and is silenced; a null configuration
    // counts as not silenced.
    return !(confg != null && confg.isClientSilenced)
  }

  override fun attach(recorder: AudioRecord?) {
    this.recorder = recorder

    this.recorder?.registerAudioRecordingCallback(this, recordingCallback)
  }

  override fun removeCallback(callback: SilenceListener) {
    callbacks.remove(callback)
  }

  val recordingCallback: AudioManager.AudioRecordingCallback = RecordingConfigCallback()

  /**
   * Recording callbacks run through this executor, so matching and listener calls happen on the
   * main thread.
   */
  override fun execute(runnable: Runnable?) {
    if (runnable != null) {
      mainHandler.post(runnable)
    }
  }

  override fun release() {
    recorder?.unregisterAudioRecordingCallback(recordingCallback)
    recorder = null

    callbacks.clear()
  }

  private inner class RecordingConfigCallback : AudioManager.AudioRecordingCallback() {
    override fun onRecordingConfigChanged(configs: MutableList<AudioRecordingConfiguration>?) {
      super.onRecordingConfigChanged(configs)
      // Configurations for other audio sessions are ignored; a null list, or no match, including
      // after release nulls recorder, ends the callback.
      val config = configs?.firstOrNull {
        it.clientAudioSessionId == recorder?.audioSessionId
      } ?: return
      if (config.isClientSilenced) {
        // Iterate over a copy so listeners may unregister themselves
        for (c in callbacks.toList()) {
          c.onSilenced()
        }
      }
    }
  }
}
