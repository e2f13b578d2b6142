/*
 * Records meeting errors and decides whether to upload logs, at most once per day after a
 * successful upload. recordError stores only the latest error as JSON in encrypted prefs, then
 * calls reportPendingError. reportPendingError builds a summary from the stored error, or from a
 * whitelist tip when no error is stored. It then runs a LogZipTask whose chain ends in
 * LogUploader. A stored record is cleared only by UploadResultSubscriber after the server accepts
 * the report, so a failed upload is retried on a later call.
 */
package app.meeting.errorupload

import android.app.AlarmManager
import android.content.Context
import app.calendar.EncryptedPrefs
import app.fileupload.LogZipTask
import app.fileupload.UploadChainCallback
import app.log.LogFacade
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.midavex.meeting.R
import com.selmetix.midavex.meeting.room.monitor.MeetingErrorInfo
import config.BaseConfig

object MeetingErrorMonitor {

    /**
     * 错误处理上报
     */
    fun recordError(context: Context, meetingId: Int, trtcRoomId: Int, type: Int) {
        LogFacade.d("MeetingExceptionMonitor", "onMeetingError:$type")

        // 缓存信息
        val monitor = MeetingErrorInfo()
        monitor.userId = BaseConfig.getUserId()
        monitor.meetingId = meetingId
        monitor.trtcRoomId = trtcRoomId
        monitor.type = type

        // 保存内容
        val json = monitor.toJson()
        // This uses one fixed key, so a new error overwrites any earlier record that was never
        // uploaded.
        EncryptedPrefs.InstanceHolder.instance
            .putString("w3c_meeting_error_info", json)

        // 错误上报。
        reportPendingError(context)
    }

    /**
     * 处理上次未成功的错误上报。
     */
    fun reportPendingError(context: Context) {
        // 判断上传时间
        val prefs = EncryptedPrefs.InstanceHolder.instance
        // Reads with the encrypted key on the raw prefs, matching how UploadResultSubscriber
        // writes it. The default of 0 lets the first upload through.
        val uploadTime = prefs.prefs
            .getLong(prefs.encrypt("w3c_meeting_error_upload_time"), 0)
        // Skips the upload if a successful upload happened less than a day ago. For example, a
        // last success 3 hours ago returns here, while one 25 hours ago goes on.
        if (System.currentTimeMillis() - uploadTime < AlarmManager.INTERVAL_DAY) {
            return
        }


        // 处理日志上报信息。
        val errorLogStr = EncryptedPrefs.InstanceHolder.instance
            .getDecryptedString("w3c_meeting_error_info", "")

        // 获取情况
        // 一是没有错误记录且 userId 存在于 白名单 内 二是错误存在
        val monitor = if (errorLogStr.isNullOrEmpty()) null else MeetingErrorInfo.fromJson(
            errorLogStr
        )
        // With no stored error, content exists only for whitelisted users. For everyone else it
        // stays null and nothing is uploaded.
        var logUrlContent = if (monitor == null) {
            BaseConfig.getUserId().toString()
                .takeIf {
                    return@takeIf it.toString() in MeetingUploadWhitelist.userIds
                }
                ?.let {
                    context.getString(
                        R.string.lib_meeting_private_upload_tip,
                        BaseConfig.getUserId().toString()
                    )
                }
        } else {
            // Builds the summary as userId_meetingId_trtcRoomId_TYPE. For example, user 42,
            // meeting 7, room 900 and type 2 give "42_7_900_IM".
            val strBuild = StringBuilder()
            strBuild.append(monitor.userId)
            strBuild.append("_")
            strBuild.append(monitor.meetingId)
            strBuild.append("_")
            strBuild.append(monitor.trtcRoomId)
            strBuild.append("_")
            // Types other than 1 to 4 append nothing, which leaves a trailing underscore.
            when (monitor.type) {
                1 -> strBuild.append("TRTC")
                2 -> strBuild.append("IM")
                3 -> strBuild.append("REPORT")
                4 -> strBuild.append("NETWORK")
            }

            strBuild.toString()
        }
        if (logUrlContent != null) {
            // Zipping and uploading run off the calling thread through ThreadUtils.
            ThreadUtils.execute(
                LogZipTask(
                    UploadChainCallback(
                        LogUploader(context, logUrlContent),
                    )
                )
            )
        }
    }
}
