package app.audio.recorder

/**
 * The recorder a recording screen drives: start or resume, pause, stop, cancel, and its state
 * (-1 idle, 1 recording, 2 paused, 3 resumed, 4 stopped, 5 segment finished).
 */
interface AlptRecorder {
    fun initAudioManager()

    fun onRecordStart()

    fun onRecordPause()

    fun onRecordStop()

    fun onRecordStop2()

    fun cancel()

    fun stopRecordBySystem()

    fun getState(): Int

    fun isRecording(): Boolean

    fun release2()

    fun release()
}
