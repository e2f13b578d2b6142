/*
 * Runs an audio recording screen: it builds an ALPTAudioRecorderImplV2 that reports back through
 * the RecorderEvents callbacks, wires the buttons and title bar to listener objects, and binds
 * ALPTRecordService so recording progress is mirrored in a notification with id 2000. The
 * recorder's callbacks drive the UI. onResumed shows the start time and promotes the service to
 * the foreground, onPaused and onStopped relabel the main button and replace the notification, and
 * onTimeUpdate refreshes the clock, remaining time and waveform. Recording is capped at one hour,
 * after which a dialog that cannot be dismissed offers discard and continue actions. When the
 * recorder saves a file, its path is returned as the activity result and the screen closes.
 */
package com.selmetix.midavex.live.alpt

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowCompat
import app.cache.ActionReporter
import app.live.R
import app.live.alpt.listeners.BackClickListener
import app.live.alpt.listeners.CancelRecordDialogListener
import app.live.alpt.listeners.ContinueRecordDialogListener
import app.live.alpt.listeners.DiscardRecordDialogListener
import app.live.alpt.listeners.RecordToggleClickListener
import app.live.alpt.listeners.RestartRecordClickListener
import app.live.alpt.listeners.StopRecordClickListener
import app.audio.recorder.AlptRecorder
import app.audio.recorder.RecorderEvents
import app.log.LogFacade
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.TitleBar
import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecorderImplV2
import com.selmetix.midavex.live.alpt.view.ALPTConfirmDialog
import com.selmetix.midavex.live.alpt.view.AudioWaveView
import midavex.api.RoomUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ALPTRecordActivity : MidavexSimpleActivity(), RecorderEvents {
    companion object {
        const val INITIAL_STATE = 0
    }

    // 注册录音回调
    @JvmField val recorder: AlptRecorder = ALPTAudioRecorderImplV2(this).apply {
        // Registers this activity as a recorder listener only if it is not already in the list, so
        // each callback arrives once; this runs during construction, before onCreate.
        if (!listeners.contains(this@ALPTRecordActivity)) {
            listeners.add(this@ALPTRecordActivity)
        }
    }
    /**
     * Stays null until ActivityServiceConnection delivers the bound service; every use goes
     * through ?. so notification updates are skipped until then.
     */
    var recordService: ALPTRecordService? = null
    /**
     * Lazy, so the same connection object is passed to bindService in onCreate and to
     * unbindService in onDestroy, which needs that identical instance.
     */
    val serviceConnection by lazy { ActivityServiceConnection(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RoomUtils.isDebugMode()
        LogFacade.error("ALPTRecordActivity", "env err")

        setContentView(R.layout.lib_live_activity_alpt_audio_recorder)

        window.statusBarColor = Color.WHITE // 设置状态栏背景色
        WindowCompat.getInsetsController(window, window.decorView)
            // 状态栏背景为白时，需将文字设为黑色
            ?.isAppearanceLightStatusBars = true

        // 初始化UI
        findViewById<TextView>(R.id.btnRecord)?.setOnClickListener(
            RecordToggleClickListener(
                this
            )
        )
        findViewById<TextView>(R.id.btnRecord)?.setText(R.string.lib_live_alpt_start_record)
        findViewById<TitleBar>(R.id.title_bar)?.setIconBackOnclickListener(
            BackClickListener(this)
        )

        findViewById<TextView>(R.id.restart_record)?.setOnClickListener(
            RestartRecordClickListener(this)
        )

        findViewById<TextView>(R.id.record_finish)?.setOnClickListener(
            StopRecordClickListener(this)
        )

        // Shows 00:00.00 and a full hour remaining before any recording starts.
        updateTimeDisplay(0)
        recorder.initAudioManager()
        // 绑定服务
        val intent = Intent(this, ALPTRecordService::class.java)
        // BIND_AUTO_CREATE creates the service if needed; recordService is filled in later,
        // asynchronously, by the connection callback.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the recorder, then unbinds the service to match the bind done in onCreate.
        recorder.release()
        dismissLoading2()
        unbindService(serviceConnection)
    }

    override fun onResume() {
        super.onResume()
        // Keeps the display on while this screen is in front.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onFileSaved(filePath: String) {
        // Takes the service out of the foreground and removes its notification; API levels below N
        // use the boolean overload.
        recordService?.apply {
            // 移除前台进程
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
            } else {
                stopForeground(true)
            }
        }

        // The saved file path goes back to the caller under the extra key record_audio_data with
        // RESULT_OK.
        Intent().apply {
            putExtra("record_audio_data", filePath)
            setResult(Activity.RESULT_OK, this)
        }

        finish()
    }

    /**
     * Returning false lets the normal back handling run, and returning true consumes the press.
     * When recorder.state is -1 the press is only reported with Status Empty. Otherwise it is
     * reported as Processing and a dialog is shown whose confirm button runs
     * CancelRecordDialogListener and whose negative button has no listener.
     */
    override fun interceptBackPress(): Boolean {
        val dataMap = mutableMapOf("enter_page" to "App_APLT_Home")
        if (recorder.state == -1) {
            dataMap["Status"] = "Empty"
            ActionReporter.reportAction("922608150006", dataMap)
            return false
        }else{
            dataMap["Status"] = "Processing"
            ActionReporter.reportAction("922608150006", dataMap)
        }
        ALPTConfirmDialog.Builder(this).apply {
            this.title = getString(R.string.lib_live_alpt_cancel_record_tip_title)
            this.content = getString(R.string.lib_live_alpt_cancel_record_tip_content)
            this.negativeText = getString(R.string.lib_live_alpt_cancel_record_tip_cancel)
            this.negativeListener = null
            this.positiveText = getString(R.string.lib_live_alpt_cancel_record_tip_confirm)
            this.positiveListener = CancelRecordDialogListener(this@ALPTRecordActivity)
        }.create().show()
        return true
    }


    /**
     * Splits milliseconds into minutes, seconds and hundredths: 125430 gives 2, 5 and 43, shown as
     * 02:05.43. Minutes are not wrapped into hours, so 3600000 shows as 60:00.00.
     */
    fun formatDuration(durationMs: Long): String {
        val minutes = (durationMs / 60000).toInt()
        val seconds = ((durationMs % 60000) / 1000).toInt()
        val hundredths = ((durationMs % 1000) / 10).toInt()
        return String.format("%02d:%02d.%02d", minutes, seconds, hundredths)
    }

    /**
     * Remaining time is measured against a fixed 3600000 ms limit, the same cap onTimeUpdate
     * enforces; at 1000 ms elapsed it shows 59:59.00.
     */
    fun updateTimeDisplay(duration: Long) {
        findViewById<TextView>(R.id.chronometer)?.text = formatDuration(duration)
        findViewById<TextView>(R.id.tvRemainingTime)?.text =
            getString(
                R.string.lib_live_alpt_record_remain_time_prefix,
                formatDuration(3600000L - duration)
            )
    }

    override fun onPaused() {
        findViewById<TextView>(R.id.btnRecord)?.apply {
            setText(R.string.lib_live_alpt_pause_record)
            setBackgroundResource(R.drawable.lib_live_alpt_btn_bg_stroke)
            layoutParams?.width = SizeUtils.dp2px(120f)
            setTextColor(Color.parseColor("#FF00AEC7"))
        }
        // Reposts notification 2000, the same id startForeground uses in onResumed, so the
        // existing notification's text is replaced rather than a second one being added.
        recordService?.apply {
            val notification = buildNotification(getString(R.string.lib_live_alpt_record_notification_recording))
            NotificationManagerCompat
                .from(this@apply)
                .notify(2000, notification)
        }
    }

    override fun onResumed() {
        findViewById<TextView>(R.id.record_start_time)?.apply {
            visibility = View.VISIBLE
        }
        // Stamps the current date and time, in the form yyyy/MM/dd HH:mm, each time this callback
        // runs.
        findViewById<TextView>(R.id.record_start_time).text =
            SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(
                Date()
            )

        findViewById<TextView>(R.id.restart_record)?.visibility = View.VISIBLE
        // Below API 24 (N) the finish button is hidden and the main button gets a separate label.
        findViewById<TextView>(R.id.record_finish)?.visibility = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            View.GONE
        } else {
            View.VISIBLE
        }
        findViewById<TextView>(R.id.btnRecord)?.apply {
            setText(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) R.string.lib_live_alpt_pause_record_pre_24 else R.string.lib_live_alpt_pause_record
            )
            setBackgroundResource(R.drawable.lib_live_alpt_btn_bg_stroke)
            layoutParams?.width = SizeUtils.dp2px(120f)
            setTextColor(Color.parseColor("#FF00AEC7"))
        }
        recordService?.apply {
            val notification = buildNotification(getString(R.string.lib_live_alpt_record_notification_recording))
            // Promotes the bound service to the foreground with notification id 2000, which
            // onPaused and onStopped later update and onFileSaved removes.
            startForeground(2000, notification)
        }
    }

    override fun onStopped() {
        findViewById<TextView>(R.id.btnRecord)?.apply {
            setText(R.string.lib_live_alpt_resume_record)
            setBackgroundResource(R.drawable.lib_live_alpt_btn_bg_stroke)
            layoutParams?.width = SizeUtils.dp2px(120f)
            setTextColor(Color.parseColor("#FF00AEC7"))
        }
        recordService?.apply {
            // Replaces notification 2000 with the pause text.
            val notification = buildNotification(getString(R.string.lib_live_alpt_record_notification_pause))
            NotificationManagerCompat
                .from(this@apply)
                .notify(2000, notification)
        }
    }

    override fun onTimeUpdate(duration: Long, amplitude: Int) {
        //溢出1小时，自动停止录制
        if (duration>3600000L){
            updateTimeDisplay(3600000L)
            recorder.stopRecordBySystem()
            ALPTConfirmDialog.Builder(this).apply {
                this.title = getString(R.string.lib_live_alpt_record_size_tip_title)
                this.content = getString(R.string.lib_live_alpt_record_size_tip_content)
                this.negativeText = getString(R.string.lib_live_alpt_record_size_tip_cancel)
                this.negativeListener = DiscardRecordDialogListener(this@ALPTRecordActivity)
                this.positiveText = getString(R.string.lib_live_alpt_record_size_tip_confirm)
                this.positiveListener = ContinueRecordDialogListener(this@ALPTRecordActivity)
            }.create().apply {
                // The dialog cannot be closed by back or an outside touch, so one of its two
                // listeners must handle the outcome.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }.show()
            // Returns before the waveform update, so the over-limit sample is not drawn.
            return
        }
        updateTimeDisplay(duration)
        findViewById<AudioWaveView>(R.id.audioRecordView)?.apply {
            // Scales the amplitude by 16383 and clamps it to 0..1; for example 8192 gives about
            // 0.5, and anything from 16383 upward gives 1.
            val normalizedAmp = (amplitude.toFloat() / 16383).coerceIn(0f, 1f)
            // The newest value goes to index 0. Once the list holds barCount entries the last one
            // is dropped, so the size stops growing; the size > 0 check avoids removing from an
            // empty list.
            if (amplitudes.size >= barCount && amplitudes.size > 0) {
                amplitudes.removeAt(amplitudes.size - 1) // 删除最后一个
            }
            amplitudes.add(0, normalizedAmp) // 从头部插入新值
            // Schedules a redraw on the next animation frame, from any thread.
            postInvalidateOnAnimation()
        }
    }
}
