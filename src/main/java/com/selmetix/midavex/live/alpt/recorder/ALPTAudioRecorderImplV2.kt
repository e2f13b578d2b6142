/*
 * Implements AlptRecorder for an Activity. It makes a new ALPTAudioRecordProcessorV2 for each
 * recording, starts its AudioRecord on the calling thread and receives the RecorderCallback events
 * from the processor and its tasks. The state is an Int in stateLiveData: -1 at first, then 1 on
 * start, 2 on pause, 3 on resume, 4 on stop, cancel or system stop, and 5 when a segment arrives.
 * RecordStateObserver watches this value when the host is a LifecycleOwner. Dialog, time and tip
 * updates go to the Activity's UI thread as task objects. Elapsed time is pausedDuration plus the
 * time since the last start or resume.
 */
package com.selmetix.midavex.live.alpt.recorder

import android.app.Activity
import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.audio.recorder.AlptRecorder
import app.audio.recorder.DismissProgressDialogTask
import app.audio.recorder.ProgressTipUpdateTask
import app.audio.recorder.RecordStateNotifyTask
import app.audio.recorder.RecordStateObserver
import app.audio.recorder.RecordTimeNotifyTask
import app.audio.recorder.RecorderCallback
import app.audio.recorder.RecorderConstants
import app.audio.recorder.RecorderEvents
import app.audio.recorder.ShowProgressDialogTask
import app.live.nav.StringResources
import app.log.LogFacade
import app.upload.model.FilePathPair
import com.selmetix.lib.pui.dialog.PLoadingDialog
import com.selmetix.lib.pui.toast.PUIToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * desc   : 音频录制实现类
 */
class ALPTAudioRecorderImplV2 : AlptRecorder, RecorderCallback {

    @JvmField val activity: Activity
    @JvmField val listeners = mutableListOf<RecorderEvents>()

    /**
     * elapsedRealtime of the last start or resume.
     */
    var startElapsed: Long = 0
    /**
     * Total elapsed time frozen at the last pause, reset to 0 on a new start. Example: pause after
     * 10 s sets 10000; 5 s after the resume, getElapsedTime returns 15000.
     */
    var pausedDuration: Long = 0
    var processor: ALPTAudioRecordProcessorV2? = null
    /**
     * Stays null until initAudioManager runs, and then the call-mode check in onRecordStart never
     * blocks.
     */
    var audioManager: AudioManager? = null
    /**
     * Built on first use. Back can cancel it, but a touch outside cannot.
     */
    val loadingDialog: PLoadingDialog by lazy {
        PLoadingDialog(activity).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(true)
        }
    }
    val stateLiveData = MutableLiveData<Int>().apply {
        value = -1
    }

    /**
     * State is observed only when the host is a LifecycleOwner; otherwise posted states reach no
     * observer from here.
     */
    constructor(host: Activity) {
        this.activity = host
        val lifecycleOwner = if (host !is LifecycleOwner) {
            null
        } else {
            host
        }
        if (lifecycleOwner != null) {
            stateLiveData.observe(lifecycleOwner, RecordStateObserver(this))
        }
    }

    /**
     * Releases the current processor and at once begins a new recording with new file paths.
     */
    override fun release2() {
        processor?.releaseRecorder()
        doStartNewPlay()
    }

    override fun onRecordStart() {
        // 最小缓冲区大小只计算一次并缓存
        var minBufferSize = RecorderConstants.minBufferSize
        if (minBufferSize <= 0) {
            minBufferSize = AudioRecord.getMinBufferSize(
                44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
            )
            RecorderConstants.minBufferSize = minBufferSize
        }
        // Only ERROR_BAD_VALUE is taken as unsupported; any other result is used as the size.
        if (minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            PUIToast.showShortToast(StringResources.lib_live_alpt_record_hardware_not_support)
            return
        }
        val audioMode = audioManager?.mode
        LogFacade.debugWithTag("ALPTAudioRecorderImplV2", "audioMode: $audioMode")
        // Recording is refused while the device is in call or communication mode.
        if (audioMode == AudioManager.MODE_IN_COMMUNICATION
            || audioMode == AudioManager.MODE_IN_CALL
        ) {
            PUIToast.showShortToast(StringResources.lib_live_alpt_record_hardware_not_support)
            return
        }
        // State -1 starts a new recording and 2 tries to resume; any other state does nothing.
        when (getState()) {
            -1 -> {
                doStartNewPlay()
            }
            2 -> {
                //verify原因，系统未callback，依然处于recording状态
                //当用户快速点击开始/暂停/开始时的处理
                processor?.run {
                    val state: Int = recorder.state
                    LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "resumeRecord state: $state")
                    val recordingState = recorder.recordingState
                    LogFacade.debugWithTag(
                        "ALPT/ALPTAudioRecordProcessorV2",
                        "resumeRecord recordingState: $recordingState"
                    )
                    //如果要恢复录制，那么状态应该是-正常，录制中
                    if (state == AudioRecord.STATE_INITIALIZED
                        && recordingState == AudioRecord.RECORDSTATE_RECORDING
                    ) {
                        // On success it sets recording, posts readTask again and reports event 3
                        // to this object, which resets startElapsed and posts state 3.
                        if (silenceChecker?.startWatch(recorder) == false) {
                            PUIToast.showShortToast(StringResources.lib_live_alpt_record_hardware_resume_error)
                        } else {
                            recording = true
                            workHandler?.post(readTask)
                            callback.onRecordStateEvent(3)
                        }
                        // Skips the failure toast below.
                        return
                    }
                    PUIToast.showShortToast(StringResources.lib_live_alpt_record_hardware_resume_error)
                }
            }
        }
    }

    override fun cancel() {
        // Reason 3 posts stopTask and then errorTask.
        processor?.stopRecord(3)
        postState(4)
    }

    override fun onRecordPause() {
        activity.runOnUiThread(ShowProgressDialogTask(this))
        // Sets stopReason 1 and posts convertTask.
        processor?.processFile(true)
    }

    override fun onRecordStop() {
        // Posts convertTask with no dialog and leaves stopReason as it is.
        processor?.processFile(false)
    }

    override fun onRecordStop2() {
        activity.runOnUiThread(ShowProgressDialogTask(this))
        // Reason 1 posts stopTask and then convertTask.
        processor?.stopRecord(1)
        postState(4)
    }

    override fun getState(): Int {
        // A value not set yet reads as -1.
        return stateLiveData.value ?: -1
    }

    override fun onPause(code: Int) {
        LogFacade.warnWithTag("ALPTAudioRecorderImplV2", "onRecorderReadError: $code")
        // Any code pauses the recording, not only the watchdog's -3.
        onRecordPaused()
    }

    override fun onRecordStateEvent(state: Int) {
        LogFacade.debugWithTag("ALPTAudioRecorderImplV2", "onRecordStateEvent: $state")
        when (state) {
            // Resets the timers, then starts the processor thread, whose onLooperPrepared posts
            // startTask; a Thread can be started only once.
            1 -> {
                pausedDuration = 0
                startElapsed = SystemClock.elapsedRealtime()
                processor?.start()
                postState(1)
            }
            3 -> {
                startElapsed = SystemClock.elapsedRealtime()
                postState(3)
            }
        }
    }

    override fun onRecordStopEvent(reason: Int) {
        activity.runOnUiThread(ProgressTipUpdateTask(this, reason))
    }

    override fun isRecording(): Boolean {
        val state = getState()
        // Both a new recording (1) and a resumed one (3) count as recording.
        return state == 1
                || state == 3
    }

    fun onRecordPaused() {
        processor?.recording = false
        // Read while the state is still 1 or 3, so the time running since the last start or resume
        // is added in.
        pausedDuration = getElapsedTime()
        postState(2)
    }

    override fun onProgress(progress: Int) {
        activity.runOnUiThread(
            RecordTimeNotifyTask(this, getElapsedTime(), progress)
        )
    }

    override fun onSegment(filePath: String, type: Int) {
        // Posts DismissProgressDialogTask before the segment is handed to RecordStateNotifyTask.
        showLoadingDialog()
        postState(5)
        activity.runOnUiThread(RecordStateNotifyTask(type, this, filePath))
    }

    override fun onFinish() {
        showLoadingDialog()
    }

    override fun stopRecordBySystem() {
        // Reason 2 posts only stopTask.
        processor?.stopRecord(2)
        postState(4)
    }

    override fun initAudioManager() {
        // The safe cast leaves it null if the service is not an AudioManager.
        audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * Posts DismissProgressDialogTask to the UI thread; segment, finish and release use it.
     */
    fun showLoadingDialog() {
        activity.runOnUiThread(DismissProgressDialogTask(this))
    }

    /**
     * The temp file is named by the current milliseconds with a .pcm ending in the app's external
     * files dir; an old file of that name is deleted, and a failure to create it is only printed.
     */
    fun doStartNewPlay() {
        LogFacade.debugWithTag("ALPTAudioRecorderImplV2", "doStartNewPlay")
        val audioRecordTempFile = activity.getExternalFilesDir(null)
            .run {
                val fileName = "${System.currentTimeMillis()}.pcm"
                File(this, fileName)
            }
            .apply {
                if (exists()) {
                    delete()
                }
                try {
                    createNewFile()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.absolutePath
        // Second precision: only two starts in the same second produce the same final path.
        val ptDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val recordedNewFileName = activity.getString(
            StringResources.lib_live_alpt_record_file_name, ptDateFormat.format(Date())
        )
        val recordedNewFilePath = activity.getExternalFilesDir(null)
            .run {
                File(this, recordedNewFileName)
            }.absolutePath
        // Pairs the temp PCM path with the final path named from the string resource and the time.
        val filePathPair = FilePathPair(audioRecordTempFile, recordedNewFilePath)

        //重置处理器
        processor = ALPTAudioRecordProcessorV2(this, filePathPair)
        processor?.run {
            LogFacade.debugWithTag("ALPT/ALPTAudioRecordProcessorV2", "startRecord with state: ${recorder.state}")
            // Each of the three checks below releases the AudioRecord, shows a toast and returns
            // before the thread starts, so the state stays as it was.
            if (recorder.state != AudioRecord.STATE_INITIALIZED) {
                LogFacade.warnWithTag("ALPT/ALPTAudioRecordProcessorV2", "record fail by record init state error")
                recorder.release()
                PUIToast.showShortToast(StringResources.lib_live_alpt_record_hardware_not_support)
                return
            }
            //开始
            recorder.startRecording()
            LogFacade.debugWithTag(
                "ALPT/ALPTAudioRecordProcessorV2",
                "after startRecord with recordingState: ${recorder.recordingState}"
            )
            if (recorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                LogFacade.warnWithTag("ALPT/ALPTAudioRecordProcessorV2", "record fail by recording state error")
                recorder.release()
                PUIToast.showShortToast(StringResources.lib_live_alpt_record_hardware_not_support)
                return
            }
            //检测-开启后是否静音
            if (silenceChecker?.startWatch(recorder) == false) {
                recorder.release()
                LogFacade.warnWithTag("ALPT/ALPTAudioRecordProcessorV2", "record fail by record silenced")
                PUIToast.showShortToast(StringResources.lib_live_alpt_record_hardware_not_support)
                return
            }
            //启动成功的情况
            LogFacade.warnWithTag("ALPT/ALPTAudioRecordProcessorV2", "start record success")
            // The flag starts true, so this only matters if it was cleared.
            if (!recording) {
                recording = true
            }
            // The callback is this object, so this starts the worker thread and posts state 1.
            callback.onRecordStateEvent(1)
        }
    }

    /**
     * Releases the processor and dismisses the dialog through DismissProgressDialogTask.
     */
    override fun release() {
        //关闭-处理任务
        processor?.releaseRecorder()
        processor?.quit()
        //关闭弹窗
        showLoadingDialog()
    }

    fun getElapsedTime(): Long {
        return if (isRecording()) {
            // Only adds the running time while the state is 1 or 3; otherwise only the frozen
            // total counts.
            pausedDuration + (SystemClock.elapsedRealtime() - startElapsed)
        } else {
            pausedDuration
        }
    }

    fun postState(state: Int) {
        // postValue can be called from the worker thread, but the value is set later on the main
        // thread, so getState may return the old state for a short time.
        stateLiveData.postValue(state)
    }

    override fun onStart() {
    }
}
