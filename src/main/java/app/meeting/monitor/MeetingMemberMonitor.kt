/*
 * Checks that given member ids are present and online in the current meeting, and when some are
 * not, fetches the member list from the server to resync it. Checks run one at a time: the shared
 * MonitorHandler marks a running check, schedule queues new ones in pendingTasks meanwhile, and
 * each reset clears the mark, bumps generation and posts TaskQueueRunner to start the next. A
 * check ends through its member-list reply or a 10-second timeout message, whichever resets first.
 */
package app.meeting.monitor

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.calendar.EncryptedPrefs
import app.callback.Reporter
import app.im.tim.MeetingRoom
import app.log.LogFacade
import app.log2.CollectionUtils2
import com.selmetix.lib.utils.thread.ThreadUtils
import rtc.api.data.ResponseMemberListData

object MeetingMemberMonitor {
    @JvmField val pendingTasks = mutableListOf<MemberCheckTask>()
    val monitorHandler = MonitorHandler()

    /**
     * Schedules a check for a single [memberId].
     */
    fun checkMember(memberId: String) {
        schedule(listOf(memberId))
    }

    /**
     * Schedules a check for one or more [memberIds].
     */
    fun schedule(memberIds: List<String>) {
        val task = MemberCheckTask(memberIds)
        if (monitorHandler.checking) {
            pendingTasks += task
        } else {
            task.run()
        }
    }

    private object TaskQueueRunner : Runnable {
        override fun run() {
            // Starts at most one queued task per reset; that task's own reset later starts the
            // next one, so the queue drains one task at a time.
            if (pendingTasks.isNotEmpty() && !monitorHandler.checking) {
                pendingTasks.removeAt(0).run()
            }
        }
    }

    class MonitorHandler : Handler.Callback {
        var checking = false
        /**
         * Bumped on each reset so a member-list reply can tell whether its check has already
         * ended.
         */
        var generation = 0
        val mainHandler = Handler(Looper.getMainLooper(), this)

        fun reset() {
            checking = false
            generation++
            mainHandler.removeMessages(1)
            mainHandler.post(TaskQueueRunner)
        }

        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == 1) {
                reset()
            }
            return true
        }
    }

    class MemberCheckTask(
        val memberIds: List<String>
    ) : Runnable {
        override fun run() {
            monitorHandler.checking = true
            System.currentTimeMillis()
            // Stop waiting after 10 seconds
            monitorHandler.mainHandler.sendMessageDelayed(
                monitorHandler.mainHandler.obtainMessage(1),
                10_000L
            )

            val currentMembers = MeetingRoom.instance.members
            var missingMember = false

            if (memberIds != null) {
                for (memberId in memberIds) {
                    // An id counts as found only if a member's userId, as a string, matches it and
                    // that member is online; a null member list makes every id missing.
                    val found = currentMembers?.firstOrNull {
                        it.userId.toString() == memberId && it.isIsonline
                    }
                    if (found == null) {
                        missingMember = true
                        LogFacade.error("MeetingMemberListMonitor miss member id: $memberId")
                    }
                }
            }

            if (missingMember) {
                val prefs = EncryptedPrefs.InstanceHolder.instance
                val lastMonitorTime = prefs.prefs.getLong(prefs.encrypt("last_monitor_time"), 0L)
                val requestTime = System.currentTimeMillis()
                val timeDelta = requestTime - lastMonitorTime
                // Server fetches are throttled across checks: if the last fetch is stored at
                // 100000 ms and now is 103000 ms, the delta is 3000, so no request is sent and the
                // check resets at once.
                val shouldMonitor = timeDelta > 5_000

                val meetingInfo = MeetingRoom.instance.roomInfo
                if (meetingInfo != null && shouldMonitor) {
                    prefs.editor.putLong(prefs.encrypt("last_monitor_time"), requestTime)
                    prefs.editor.commit()
                    CollectionUtils2.requestMemberList(meetingInfo, MemberListCallback())
                } else {
                    monitorHandler.reset()
                }
            } else {
                monitorHandler.reset()
            }
        }

        class MemberListCallback : Reporter<ResponseMemberListData> {
            /**
             * Captured when the request is made; if the timeout reset first (say generation 3
             * became 4 and a newer check started), the late reply sees 3 ≠ 4 and leaves the newer
             * check running.
             */
            private val generation = monitorHandler.generation

            override fun call(payload: ResponseMemberListData?) {
                val data = payload

                if (data != null) {
                    // The merge runs on the main thread, as it notifies the room's views. The reset
                    // below does not wait for it, so the next check may start first.
                    ThreadUtils.runOnUiThread {
                        if (data.memberList != null && data.memberList.size > 0) {
                            MeetingRoom.getInstance().memberManager.syncMembers(data.memberList)
                        }
                    }
                }

                if (generation == monitorHandler.generation) {
                    monitorHandler.reset()
                }
            }

            override fun onStatus(code: Int, msg: String) {
                if (generation == monitorHandler.generation) {
                    monitorHandler.reset()
                }
            }
        }
    }
}
