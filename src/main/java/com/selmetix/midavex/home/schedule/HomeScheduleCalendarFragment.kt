/*
 * Shows the schedule entries for the day picked in a week calendar, with data held in an
 * activity-scoped ScheduleViewModel. Changing the week loads a summary for that range and
 * prefetches nearby weeks through the sync helper. Picking a day loads its details, and
 * refreshSchedule shows either the list or the empty view for that day. When the view is created,
 * the fragment either asks for calendar permission, no more often than a stored number of days
 * allows, or fetches missing weeks at once. Pull-to-refresh, tab reselect and every resume after
 * the first reload the current week and the selected day.
 */
package com.selmetix.midavex.home.schedule

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.haibin.calendarview.Calendar
import app.cache.ActionKeySource
import app.cache.ActionKeys
import app.calendar.EncryptedPrefs
import app.live.nav.ColorRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.home.StringRes2
import app.home.calendar.live.CalendarPermissionHelper
import app.home.calendar.live.CalendarRefreshListener
import app.home.calendar.live.CalendarRefreshObserver
import app.home.calendar.live.ScheduleItemAdapter
import app.home.calendar.live.ScheduleViewModel
import app.log.LogFacade
import app.permission.PermissionDialog
import app.permission.PermissionGroups
import midavex.api.RoomUtils
import schedule.calendar.refresh.CalendarDateUtils

class HomeScheduleCalendarFragment: BaseHomeScheduleFragment(), ActionKeySource {

  companion object {
    const val DEFAULT_INDEX2 = 0
  }
  /**
   * Scoped to the activity, so other fragments in the same activity share this instance and its
   * cached summary and details.
   */
  val viewModel: ScheduleViewModel by activityViewModels()
  val adapter: ScheduleItemAdapter by lazy { ScheduleItemAdapter(this) }
  /**
   * Set to false on the first onResume, so only later resumes schedule the delayed reload.
   */
  private var firstResume: Boolean = true
  private val calendarSyncHelper: W3CScheduleSyncHelper by lazy {
    W3CScheduleSyncHelper()
  }
  /**
   * Scrolls to the top, then starts a reload only if one is not already running, so repeated taps
   * do not stack requests.
   */
  override fun onTabReselected2() {
    val recyclerView = view?.findViewById<RecyclerView>(IdRes2.schedules)
    recyclerView?.scrollToPosition(0)

    val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(IdRes2.refresh_layout)
    if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing) {
      swipeRefreshLayout.isRefreshing = true
      loadSchedules()
    }
  }

  override fun reloadData() {
    // Only clears the view model's cache and does not request anything itself.
    viewModel.clearCache()
  }

  override fun refreshSchedule() {
    // Returns early, leaving the views as they are, when no day is selected or the details map has
    // no entry under that day's formatted date.
    val selectedCalendar = calendarView.selectedCalendar ?: return
    val currentRangeInfo = viewModel.detailsLiveData.value?.get(CalendarDateUtils.formatDate(selectedCalendar)) ?: return
    // Null and empty lists both show the empty view and clear the adapter.
    if (currentRangeInfo.scheduleDetails.isNullOrEmpty()) {
      view?.findViewById<RelativeLayout>(IdRes2.empty)?.visibility = View.VISIBLE
      view?.findViewById<RecyclerView>(IdRes2.schedules)?.visibility = View.GONE
      adapter.setData(null)
    } else {
      view?.findViewById<RelativeLayout>(IdRes2.empty)?.visibility = View.GONE
      view?.findViewById<RecyclerView>(IdRes2.schedules)?.visibility = View.VISIBLE
      adapter.setData(currentRangeInfo.scheduleDetails)
    }
  }

  override fun updateSelectedDate(calendar: Calendar, day: String) {
    viewModel.loadDetails(day)
  }

  override fun updateWeekRange(start: String, to: String, calenders: List<Calendar>) {
    // The summary is requested for every range change, whether or not any prefetch follows.
    viewModel.loadSummary(start, to)
    // 自动预取逻辑
    RoomUtils.isDebugMode()
    if (calenders.isNotEmpty()) {
      // Uses the middle day as the anchor: with seven days, 7 / 2 = 3, the fourth day.
      val bigVisibleTime = calenders[calenders.size / 2].timeInMillis

      // Request every week around the visible time that is neither cached nor already loading
      if (calendarSyncHelper.activity != null) {
        for (week in calendarSyncHelper.getWeekRanges(bigVisibleTime)) {
          val weekKey = week.first + "_" + week.second
          if (!calendarSyncHelper.scheduleItemsByRange.containsKey(weekKey) && !calendarSyncHelper.pendingRanges.contains(weekKey)) {
            calendarSyncHelper.fetchSchedules(week.first, week.second)
          }
        }
      }
    }

  }

  /**
   * Requests the summary for the first to last day of the shown week, then the details for the
   * selected day. The details request still runs when the week list is null or empty.
   */
  fun loadSchedules() {
    val weekCalendars = calendarView.currentWeekCalendars
    if (!weekCalendars.isNullOrEmpty()) {
      val startCal = weekCalendars[0]
      val endCal = weekCalendars[weekCalendars.size - 1]
      val start = CalendarDateUtils.formatDate(startCal)
      val end = CalendarDateUtils.formatDate(endCal)
      viewModel.loadSummary(start, end)
    }
    viewModel.loadDetails(CalendarDateUtils.formatDate(calendarView.selectedCalendar))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(LayoutRes2.lib_home_fragment_schedule_calendar, container, false)
  }

  override fun onResume() {
    super.onResume()
    if (!firstResume) {
      // The reload runs on the main thread 500 ms after the resume.
      Handler(Looper.getMainLooper()).postDelayed(DelayedRefreshTask(this, this), 500)
    } else {
      firstResume = false
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    RoomUtils.isDebugMode()
    val activity = activity
    if (activity != null) {
      calendarSyncHelper.activity = activity
      // Runs the throttled request only when the permission check fails.
      if (!calendarSyncHelper.checkPermission(activity)) {
        // Ask again only after "next" days have passed since the last request
        val nextPrefs = EncryptedPrefs.InstanceHolder.instance
        // Defaults are one day and a last time of 0, so the first check always passes.
        val next = nextPrefs.prefs.getInt(nextPrefs.encrypt("w3c_calendar_permission_next_count"), 1)
        val lastPrefs = EncryptedPrefs.InstanceHolder.instance
        val lastTime = lastPrefs.prefs.getLong(lastPrefs.encrypt("w3c_calendar_permission_last_time"), 0L)
        LogFacade.info("HOME/W3CScheduleSyncHelper", "checkIfCanRequestPermission next: " + next + " lastTime:" + lastTime)
        // The interval is in days and is computed as a Long. For example, next = 3 needs more than
        // 259,200,000 ms since the last request.
        if (System.currentTimeMillis() - lastTime > next * 86400000L) {
          LogFacade.info("HOME/W3CScheduleSyncHelper", "startRequestCalendarPermission")
          val currentTimeMillis = System.currentTimeMillis()
          val savePrefs = EncryptedPrefs.InstanceHolder.instance
          // The time is saved before the dialog appears, so declining still starts a new wait.
          // commit writes synchronously.
          savePrefs.editor.putLong(savePrefs.encrypt("w3c_calendar_permission_last_time"), currentTimeMillis)
          savePrefs.editor.commit()
          val permissions = PermissionGroups.PERMISSION_CALENDAR
          val permissionDes = activity.getString(
            StringRes2.lib_utils_permission_tip_calendar,
            AppUtils.getAppName()
          )
          val callback = CalendarPermissionHelper(activity, calendarSyncHelper)
          // The dialog appears if any permission in the group is missing. Otherwise the callback
          // confirms at once.
          val missingPermission = permissions.any {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
          }
          if (missingPermission) {
            PermissionDialog(activity, permissionDes, callback).show()
          } else {
            callback.onConfirm()
          }
        }
      } else {
        // With permission granted, the counters are cleared and any missing weeks are fetched.
        calendarSyncHelper.clearPermissionCounters()
        calendarSyncHelper.fetchMissingWeeks()
      }
    }

    val recyclerView = this.view?.findViewById<RecyclerView>(IdRes2.schedules)
    recyclerView?.let {
      // A 12 dp blank footer keeps space under the last item.
      val footerView = Space(view.context)
      footerView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        SizeUtils.dp2px(12f)
      )
      adapter.setFooterView(footerView)
      adapter.showFooter = true
      recyclerView.adapter = adapter
      recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    val swipeRefreshLayout = this.view?.findViewById<SwipeRefreshLayout>(IdRes2.refresh_layout)
    swipeRefreshLayout?.setOnRefreshListener(CalendarRefreshListener(this))

    swipeRefreshLayout?.setColorSchemeResources(ColorRes2.midavex_common_red)

    val emptyText = view.findViewById<TextView>(IdRes2.empty_text)
    emptyText?.setText(StringRes2.home_schedule_empty)
    viewModel.detailsLiveData.observe(viewLifecycleOwner, CalendarRefreshObserver(this))
  }

  /**
   * Holds the fragment and calls loadSchedules when the delayed post runs.
   */
  private class DelayedRefreshTask(
    fragment: HomeScheduleCalendarFragment,
    private val item: HomeScheduleCalendarFragment
  ) :
    Runnable {
    override fun run() {
      item.loadSchedules()
    }
  }

  override fun getTitle(): String {
    return "3C" + "-Schedule"
  }

  override fun getSuffix(): String {
    return "MySchedule"
  }

  override fun getCategory(): String {
    // The category key is built from this fragment through ActionKeys.
    return ActionKeys.buildKey(this)
  }

}
