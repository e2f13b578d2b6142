/*
 * Requests schedule details for date ranges and hands each result to a task run on the activity's
 * UI thread. It also keeps calendar-permission counters in encrypted preferences.
 * fetchMissingWeeks builds this week, last week and next week as Sunday-to-Saturday yyyy-MM-dd
 * pairs. It fetches each pair that has no entry in scheduleItemsByRange. fetchSchedules marks the
 * range key as pending and, on reply, posts a RemoveSyncKeyTask for a status or a SyncScheduleTask
 * for data, both carrying that key.
 */
package com.selmetix.midavex.home.schedule

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.callback.Reporter
import app.calendar.EncryptedPrefs
import app.log.LogFacade
import app.log2.CollectionUtils2
import app.home.calendar.live.RemoveSyncKeyTask
import app.home.calendar.live.SyncScheduleTask
import com.selmetix.midavex.home.schedule.api.data.ScheduleItem
import com.selmetix.midavex.home.schedule.api.data.SchedulesDetailsData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class W3CScheduleSyncHelper {

    /**
     * Both reply paths post through activity?.runOnUiThread, so while this is null a reply is
     * dropped.
     */
    var activity: Activity? = null
    val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
    val scheduleItemsByRange = mutableMapOf<String, List<ScheduleItem>>()
    val pendingRanges = mutableSetOf<String>()

    /**
     * READ_CALENDAR is checked before WRITE_CALENDAR. The first one missing is logged and yields
     * false, so true needs both.
     */
    fun checkPermission(context: Context): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
            != PackageManager.PERMISSION_GRANTED
        ) {
            LogFacade.warnWithTag("HOME/W3CScheduleSyncHelper", "checkPermission: READ_CALENDAR is not granted")
            return false
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
            != PackageManager.PERMISSION_GRANTED
        ) {
            LogFacade.warnWithTag("HOME/W3CScheduleSyncHelper", "checkPermission: WRITE_CALENDAR is not granted")
            return false
        }

        return true
    }

    fun fetchSchedules(startTime: String, endTime: String) {
        // The key is "startTime_endTime", the same shape fetchMissingWeeks looks up in
        // scheduleItemsByRange.
        val key = "${startTime}_$endTime"
        pendingRanges.add(key)
        CollectionUtils2.getSchedulesDetails(startTime, endTime, object : Reporter<SchedulesDetailsData> {
            override fun onStatus(code: Int, message: String) {
                activity?.runOnUiThread(RemoveSyncKeyTask(this@W3CScheduleSyncHelper, key))
            }

            override fun call(data: SchedulesDetailsData) {
                val schedulesDetailsData = data
                activity?.let { currentActivity ->
                    currentActivity.runOnUiThread(
                        SyncScheduleTask(this@W3CScheduleSyncHelper, key, schedulesDetailsData, currentActivity, startTime, endTime)
                    )
                }
            }

        })
    }

    fun fetchMissingWeeks() {
        val currentTime = System.currentTimeMillis()
        getWeekRanges(currentTime).forEach { (start, end) ->
            val key = "${start}_$end"
            if (!scheduleItemsByRange.containsKey(key)) {
                fetchSchedules(start, end)
            }
        }
    }

    /**
     * Returns exactly three pairs, ordered this week, last week, next week. Because firstDayOfWeek
     * is Sunday, each DAY_OF_WEEK set stays inside the Sunday-to-Saturday week the calendar is
     * already in.
     */
    fun getWeekRanges(timeMillis: Long): List<Pair<String, String>> {
        val weekRanges = mutableListOf<Pair<String, String>>()
        val calendar = Calendar.getInstance().apply { timeInMillis = timeMillis }
        // 安卓日历的周日（1）、周一（2）...周六（7），这里设置一周以周日为第一天
        calendar.firstDayOfWeek = Calendar.SUNDAY

        // 1. 本周（周日到周六）
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY) // 切换到当前周周日
        val thisWeekStart = dateFormat.format(calendar.time)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY) // 切换到当前周周六
        val thisWeekEnd = dateFormat.format(calendar.time)
        weekRanges.add(Pair(thisWeekStart, thisWeekEnd))

        // 2. 上周（本周周六回退7天 = 上周周六，再切换到上周周日）
        calendar.add(Calendar.DATE, -7)
        // 上周周六
        val lastWeekEnd = dateFormat.format(calendar.time)
        // 上周周日
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        val lastWeekStart = dateFormat.format(calendar.time)
        weekRanges.add(Pair(lastWeekStart, lastWeekEnd))

        // 3. 下周（上周周日 + 14天 = 下周周日，再切换到下周周六）
        calendar.add(Calendar.DATE, 14)
        // 下周周日
        val nextWeekStart = dateFormat.format(calendar.time)
        // 下周周六
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
        val nextWeekEnd = dateFormat.format(calendar.time)
        weekRanges.add(Pair(nextWeekStart, nextWeekEnd))

        return weekRanges
    }

    companion object {
        @JvmStatic
        fun rotatePermissionCounts(syncHelper: W3CScheduleSyncHelper) {
            val encryptedPrefs = EncryptedPrefs.InstanceHolder.instance
            val last = encryptedPrefs.prefs.getInt(encryptedPrefs.encrypt("w3c_calendar_permission_last_count"), 0)
            val nextCount = encryptedPrefs.prefs.getInt(encryptedPrefs.encrypt("w3c_calendar_permission_next_count"), 1)
            encryptedPrefs.editor.putInt(encryptedPrefs.encrypt("w3c_calendar_permission_last_count"), nextCount)
            // Each value is committed on its own, so the new last count is stored before the new
            // next count is written.
            encryptedPrefs.editor.commit()
            encryptedPrefs.editor.putInt(encryptedPrefs.encrypt("w3c_calendar_permission_next_count"), last + nextCount)
            encryptedPrefs.editor.commit()
        }

    }

    /**
     * After this, the next rotatePermissionCounts reads the defaults 0 and 1 again and stores 1
     * and 1. The last-time entry is removed as well.
     */
    fun clearPermissionCounters() {
        val encryptedPrefs = EncryptedPrefs.InstanceHolder.instance
        encryptedPrefs.editor.remove(encryptedPrefs.encrypt("w3c_calendar_permission_last_count"))
        encryptedPrefs.editor.commit()
        encryptedPrefs.editor.remove(encryptedPrefs.encrypt("w3c_calendar_permission_next_count"))
        encryptedPrefs.editor.commit()
        encryptedPrefs.editor.remove(encryptedPrefs.encrypt("w3c_calendar_permission_last_time"))
        encryptedPrefs.editor.commit()
    }

}
