/*
 * Handles the two-step request for calendar access. The outer callback reacts to the user's answer
 * in a tip dialog, and on confirm it starts a permission request for the CALENDAR group whose
 * result goes to the nested callback. Dialog cancel, denial and cancellation all pass the sync
 * helper to W3CScheduleSyncHelper.rotatePermissionCounts, while a grant clears the helper's
 * counters and then calls fetchMissingWeeks.
 */
package app.home.calendar.live

import android.app.Activity
import app.home.StringRes2
import app.log.LogFacade
import app.permission.PermissionGroups
import app.permission.PermissionRequester
import app.permission.PermissionCallback
import com.selmetix.midavex.home.schedule.W3CScheduleSyncHelper

class CalendarPermissionHelper(
    val activity: Activity,
    val scheduleHelper: W3CScheduleSyncHelper
) : PermissionCallback {

    override fun onConfirm() {
        LogFacade.debugWithTag("HOME/W3CScheduleSyncHelper", "PERMISSION_CALENDAR Tip Dialog confirm")
        // The tip text is read from resources when the user confirms, and the same helper is
        // handed on so the request result reaches it.
        PermissionRequester.requestPermissions(
            activity,
            PermissionGroups.CALENDAR,
            CalendarPermissionCallback(scheduleHelper),
            true,
            activity.getString(StringRes2.lib_home_calendar_request_permission_tip)
        )
    }

    override fun onCancel() {
        LogFacade.debugWithTag("HOME/W3CScheduleSyncHelper", "PERMISSION_CALENDAR Tip Dialog cancel")
        W3CScheduleSyncHelper.rotatePermissionCounts(scheduleHelper)
    }

    class CalendarPermissionCallback(
        val scheduleHelper: W3CScheduleSyncHelper
    ) : PermissionRequester.PermissionCallback {

        override fun onGranted() {
            LogFacade.debugWithTag("HOME/W3CScheduleSyncHelper", "PERMISSION_CALENDAR Got")
            // Counters are reset before fetching, so a later refusal is counted from zero.
            scheduleHelper.clearPermissionCounters()
            scheduleHelper.fetchMissingWeeks()
        }

        override fun onDenied(permission: String) {
            LogFacade.errorWithTag("HOME/W3CScheduleSyncHelper", "PERMISSION_CALENDAR onPermissionDenied")
            W3CScheduleSyncHelper.rotatePermissionCounts(scheduleHelper)
        }

        override fun onCancelled() {
            LogFacade.errorWithTag("HOME/W3CScheduleSyncHelper", "PERMISSION_CALENDAR onPermissionDeniedAndNeverAskAgain")
            W3CScheduleSyncHelper.rotatePermissionCounts(scheduleHelper)
        }
    }
}
