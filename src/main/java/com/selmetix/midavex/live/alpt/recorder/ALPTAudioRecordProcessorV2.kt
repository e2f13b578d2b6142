/*
 * Owns a single AudioRecord at 44100 Hz, mono, 16-bit PCM and runs the recording tasks on its own
 * looper thread. Once the looper is ready it creates workHandler, posts startTask and, on Android
 * Q and later, attaches a silence watchdog whose onSilenced reports pause code -3 to the callback.
 * stopRecord and processFile set stopReason and the recording flag before they post the stop,
 * finish or cancel tasks, so each task sees those values; all tasks run one after another in post
 * order. releaseRecorder releases the AudioRecord and quits the thread only once, guarded by
 * released.
 */
package com.selmetix.midavex.live.alpt.recorder

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import app.audio.recorder.CancelRecordTask
import app.audio.recorder.CreateTempFileTask
import app.audio.recorder.FinishRecordTask
import app.audio.recorder.RecordLoopTask
import app.audio.recorder.RecorderCallback
import app.audio.recorder.RecorderConstants
import app.audio.recorder.StopRecordTask
import app.audio.watchdog.AudioWatchDog
import app.audio.watchdog.AudioWatchDogV29
import app.audio.watchdog.SilenceListener
import app.log.LogFacade
import app.upload.model.FilePathPair
import java.io.FileOutputStream

@SuppressLint("MissingPermission")
class ALPTAudioRecordProcessorV2(
    @JvmField val callback: RecorderCallback,
    @JvmField val recordInfo: FilePathPair,
) : HandlerThread("AudioRecordProcessorV2"), SilenceListener {

    /**
     * Lazy: doStartNewPlay first reads recorder.state on the caller's thread before start() is
     * called, so the AudioRecord is built there and not on this worker thread.
     */
    val recorder: AudioRecord by lazy {
        buildAudioRecorder()
    }
    val buffer: ByteArray by lazy {
        // 最小缓冲区大小只计算一次并缓存
        var bufferSize = RecorderConstants.minBufferSize
        // A cached size of zero or below counts as not yet computed, so getMinBufferSize is asked
        // again and the result is stored for the recorder and the owner to reuse.
        if (bufferSize <= 0) {
            bufferSize = AudioRecord.getMinBufferSize(
                44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
            )
            RecorderConstants.minBufferSize = bufferSize
        }
        ByteArray(bufferSize)
    }
    /**
     * Below API 29 this is null, so every silenceChecker call is skipped, and a check such as
     * startWatch(...) == false compares null with false, which is false, so the caller goes ahead.
     */
    val silenceChecker: AudioWatchDog? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        AudioWatchDogV29()
    } else {
        null
    }

    /**
     * Starts true. stopRecord, releaseRecorder and the owner's pause clear it, and the owner's
     * resume sets it again before it posts readTask.
     */
    @JvmField var recording = true

    /**
     * Stays 0 until stopRecord stores its reason or processFile(true) stores 1.
     */
    @JvmField var stopReason = STOP_REASON_IDLE
    @JvmField var outputStream: FileOutputStream? = null

    /**
     * Makes the AudioRecord release and quit() run once, even if releaseRecorder is called again.
     */
    var released = false

    val startTask = CreateTempFileTask(this)
    @JvmField val readTask = RecordLoopTask(this)
    val stopTask = StopRecordTask(this)
    val errorTask = CancelRecordTask(this)
    val convertTask = FinishRecordTask(this)

    @JvmField var workHandler: Handler? = null

    /**
     * Any silence reported by the watchdog goes to the owner as onPause(-3), which pauses the
     * recording and posts state 2.
     */
    override fun onSilenced() {
        callback.onPause(-3)
    }

    private fun buildAudioRecorder(): AudioRecord {
        LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "start buildAudioRecorder")
        var bufferSize = RecorderConstants.minBufferSize
        if (bufferSize <= 0) {
            bufferSize = AudioRecord.getMinBufferSize(
                44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
            )
            RecorderConstants.minBufferSize = bufferSize
        }
        // The cached minimum size is also used as the AudioRecord's internal buffer size.
        val audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC, 44100,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize
        )
        LogFacade.debugWithTag(
            "ALPT/ALPTAudioRecordProcessorV2",
            "audioRecord audioSessionId: ${audioRecord.audioSessionId}"
        )
        return audioRecord
    }

    /**
     * Sets stopReason to 1 on pause and leaves it as it is otherwise, then posts convertTask;
     * before onLooperPrepared, workHandler is null and nothing is posted.
     */
    fun processFile(pause: Boolean) {
        LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "processFile: $pause")
        if (pause) {
            stopReason = 1
        }
        workHandler?.post(convertTask)
    }

    fun releaseRecorder() {
        LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "release")
        // The watchdog is detached and released on every call; only the AudioRecord release and
        // quit() are guarded.
        silenceChecker?.removeCallback(this)
        silenceChecker?.release()
        if (!released) {
            recording = false
            // A failing release is only logged, so quit() still runs and released is still set.
            try {
                recorder.release()
            } catch (e: Throwable) {
                e.printStackTrace()
                LogFacade.errorWithTag(
                    "ALPT/ALPTAudioRecordProcessorV2",
                    "release recorder at release() catch exception: ${e.message}"
                )
            }
            // HandlerThread.quit() ends the loop without running messages that have not yet been
            // handled, so tasks still queued are dropped.
            quit()
            released = true
        }
    }

    fun stopRecord(reason: Int) {
        LogFacade.debugWithTag(
            "ALPT/ALPTAudioRecordProcessorV2",
            "stop record with reason: ${
                when (reason) {
                    1 -> "User"
                    2 -> "TimeOut"
                    3 -> "Cancel"
                    4 -> "SystemError"
                    else -> "unKnown"
                }
            }"
        )
        // The reason and flag are set before any post. stopTask always goes first, then
        // convertTask for 1 or errorTask for 3; for example, stopRecord(2) posts stopTask only.
        stopReason = reason
        recording = false
        workHandler?.post(stopTask)

        // 1 为用户停止，3 为取消
        when (reason) {
            1 -> {
                workHandler?.post(convertTask)
            }
            3 -> {
                workHandler?.post(errorTask)
            }
        }
    }

    /**
     * Runs on the new thread after start(); until then workHandler is null.
     */
    override fun onLooperPrepared() {
        super.onLooperPrepared()
        LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "onLooperPrepared")
        workHandler = Handler(looper)

        // startTask is only queued here, while the watchdog attach below runs at once on this
        // thread.
        workHandler?.post(startTask)
        silenceChecker?.attach(recorder)
        silenceChecker?.addCallback(this)
    }

    companion object {

        const val STOP_REASON_IDLE = 0
    }
}
