/*
 * Schedule page of the home screen: a calendar whose selected day drives a list of schedule rows,
 * backed by a ScheduleViewModel scoped to the activity. onViewCreated finds the views, sizes the
 * calendar padding to the screen and applies the selected-day colors. It then attaches the
 * week-change, select and details listeners, calls refreshToday, and registers for time, date and
 * timezone broadcasts, which onDestroyView unregisters. refreshToday writes today's header, asks
 * the view model for the current week's summary and the selected day's details, and rebuilds the
 * list. refreshIfStale repeats that after clearing the cache, at most once per 20 seconds, on
 * resume or on a time broadcast. Each row opens a live, meeting or survey screen on click.
 */
package com.selmetix.midavex.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.haibin.calendarview.BaseMonthView;
import com.haibin.calendarview.BaseWeekView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.selmetix.midavex.home.schedule.api.data.ScheduleItem;
import com.selmetix.midavex.home.schedule.api.data.SchedulesDetailsData;

import app.util.AppUtils2;
import app.calendar.config.CalendarStyle;
import app.dispatch.NavigatorProvider;
import app.log.LogFacade;
import app.netinfo.ScreenUtils2;
import app.home.BaseHomeFragment;
import app.home.CalendarSelectListener;
import app.live.nav.ColorRes2;
import app.home.DrawableIds;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.home.LibResIds;
import app.home.ScheduleCalendarListener;
import app.home.ScheduleRefreshObserver;
import app.home.StringRes2;
import app.home.calendar.live.ScheduleViewModel;
import app.broadcast.ReceiverRegistryKt;
import schedule.calendar.refresh.CalendarDateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 日程页面
 */
@Deprecated
public class HomeFragmentSchedule extends BaseHomeFragment implements View.OnClickListener{
    /**
     * Compared with the detail count: a day whose list size equals it gets the empty layout.
     */
    public static final int DEFAULT_VALUE = 0;

    public CalendarView calendarView;
    public TextView currentDayText;
    public ViewGroup scheduleContainer;

    public ScheduleViewModel scheduleViewModel;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.lib_home_fragment_schedule, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The labelled blocks only group steps; no break refers to any of these labels.
        view_by_id:
        {
            calendarView = view.findViewById(IdRes2.calendar_view);
            currentDayText = view.findViewById(IdRes2.current_day);
            scheduleContainer = view.findViewById(IdRes2.schedule_container);
        }
        update_calendar_datetime_align:
        {
            Context context = getContext();
            int screenWidth = ScreenUtils2.getScreenWidth(context);
            int ROW_SIZE = 448;
            int ROW_SPACE = 12;
            // Screen width is in pixels and 448 is converted from dp first. At density 3, 448 dp
            // is 1344 px, so on a 1080 px screen the padding is (1344 - 1080) / 12 = 22 px. A
            // screen wider than the converted width gives a negative padding.
            int padding = (SizeUtils.dp2px(ROW_SIZE) - screenWidth) / ROW_SPACE;
            LogFacade.error("calendar padding: " + padding);
            calendarView.setCalendarPaddingLeft(padding);
            calendarView.setCalendarPaddingRight(padding);

            int mainColor = ContextCompat.getColor(context, ColorRes2.midavex_common_red);
            int whiteColor = ContextCompat.getColor(context, ColorRes2.white);

            // 设置选中态颜色，并刷新已创建的月视图和周视图
            CalendarStyle style = calendarView.a_4;
            // Colors are set and existing pages redrawn only when the style and both pagers exist.
            // Every child of the month pager is expected to be a BaseMonthView, and every child of
            // the week pager a BaseWeekView.
            if(style != null) {
                ViewGroup monthPager = calendarView.b;
                if(monthPager != null && calendarView.c != null) {
                    style.selectedThemeColor = mainColor;
                    style.selectedTextColor = whiteColor;
                    style.selectedSecondaryTextColor = 0;
                    for (int index = 0; index < monthPager.getChildCount(); index++) {
                        BaseMonthView monthView = (BaseMonthView) monthPager.getChildAt(index);
                        monthView.g();
                        monthView.invalidate();
                    }
                    ViewGroup weekPager = calendarView.c;
                    for (int index = 0; index < weekPager.getChildCount(); index++) {
                        BaseWeekView weekView = (BaseWeekView) weekPager.getChildAt(index);
                        weekView.g();
                        weekView.invalidate();
                    }
                }
            }
            // Runs whether or not the style branch above was taken.
            calendarView.d();
        }
        monitor_calendar_change:
        {
            // 日历切换监听
            calendarView.setOnWeekChangeListener(new CalendarSelectListener(this));

            // 日历选中监听
            calendarView.setOnCalendarSelectListener(new ScheduleCalendarListener(this));
        }
        monitor_data_change:
        {
            // 日程数据监听
            scheduleViewModel = new ViewModelProvider(getActivity()).get(ScheduleViewModel.class);
            // Bound to the view lifecycle, so the observer stops with the view and a new one is
            // added on each view creation. The view model outlives the view because it is taken
            // from the activity.
            scheduleViewModel.detailsLiveData.observe(getViewLifecycleOwner(), new ScheduleRefreshObserver(this));
        }
        // 刷新
        refreshToday();

        // Registration is skipped when detached. onDestroyView checks the activity again before
        // unregistering the same receiver instance.
        if(getActivity() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            ReceiverRegistryKt.register(timeChangeReceiver, filter, getActivity());
        }
    }

    /**
     * One instance lives with the fragment, so the object registered is the one unregistered. It
     * checks the action again and defers to refreshIfStale, so several broadcasts within 20
     * seconds of the last refresh cause no extra reload.
     */
    public final BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null) { return; }
            String action = intent.getAction();
            if(TextUtils.isEmpty(action)) { return; }
            if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)
                    || Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_DATE_CHANGED.equals(action)) {
                refreshIfStale();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the page reloads only when the last refresh is at least 20 seconds old.
        refreshIfStale();
    }

    @Override
    public void onDestroyView() {
        if(getActivity() != null) {
            ReceiverRegistryKt.unregister(timeChangeReceiver, getActivity());
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Builds MM-dd with a leading zero below 10, then, for week 0 to 6, two spaces and
     * weekList[week]. For example, month 3, day 7, week 2 gives 03-07, two spaces, then entry 2 of
     * the array. Any other week value gives the date alone.
     */
    public final String formatDateHeader(int month, int day, int week) {
        String markString;
        String zeroChar = "0";
        StringBuilder builder = new StringBuilder();
        if (month < 10) {
            markString = AppUtils2.concatStringInt(zeroChar, month);
            builder.append(markString);
        }
        else{
            builder.append(month);
        }

        builder.append("-");
        if (day < 10) {
            markString = AppUtils2.concatStringInt(zeroChar, day);
            builder.append(markString);
        }
        else {
            builder.append(day);
        }

        // Indexed with 0 to 6 below, so the array must hold at least seven entries.
        String[] weekList = getResources().getStringArray(LibResIds.full_week_string_array);
        if(0 <= week && week <= 6) {
            visible:
            {
                markString = builder.toString();
                markString = AppUtils2.joinThreeStrings(markString, "  ", weekList[week]);
            }
            return markString;
        }
        else {
            visible:
            {
                markString = builder.toString();
            }
            return markString;
        }
    }

    public long lastRefreshTime;
    public final void refreshToday() {
        // Stamped before the work, so refreshIfStale measures its 20 seconds from the start of
        // this refresh, including the first one from onViewCreated.
        lastRefreshTime = System.currentTimeMillis();
        visible:
        {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.get(java.util.Calendar.YEAR);
            // MONTH is zero-based, hence the +1: March is 2 and becomes 3, shown as 03.
            int month = calendar.get(java.util.Calendar.MONTH) + 1;
            int date = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            int week = calendar.get(java.util.Calendar.DAY_OF_WEEK);
            // Maps DAY_OF_WEEK (SUNDAY 1 to SATURDAY 7) to 0 for Sunday through 6 for Saturday,
            // the index formatDateHeader expects. WEDNESDAY, which is 4, becomes 3.
            switch (week) {
                case java.util.Calendar.MONDAY:
                    week = 1;
                    break;
                case java.util.Calendar.TUESDAY:
                    week = 2;
                    break;
                case java.util.Calendar.WEDNESDAY:
                    week = 3;
                    break;
                case java.util.Calendar.THURSDAY:
                    week = 4;
                    break;
                case java.util.Calendar.FRIDAY:
                    week = 5;
                    break;
                case java.util.Calendar.SATURDAY:
                    week = 6;
                    break;
                case java.util.Calendar.SUNDAY:
                    week = 0;
                    break;
            }
            String currentDayStr = formatDateHeader(month, date, week);
            currentDayText.setText(currentDayStr);
        }
        // 刷新本周摘要
        refresh_month_statics:
        {
            // The summary spans the first through the last calendar of the shown week. A null or
            // empty week skips the summary, but the details below still load.
            List<Calendar> calList = calendarView.getCurrentWeekCalendars();
            if(calList != null && calList.size() > 0) {
                Calendar startCal = calList.get(0);
                Calendar endCal = calList.get(calList.size() - 1);
                String startDate = CalendarDateUtils.formatDate(startCal);
                String endDate = CalendarDateUtils.formatDate(endCal);
                scheduleViewModel.loadSummary(startDate, endDate);
            }
        }
        // 刷新选中日期详情
        refresh_week_details:
        {
            getActivity();
            String selectedDate = CalendarDateUtils.formatDate(calendarView.getSelectedCalendar());
            // Results arrive through detailsLiveData, whose observer was attached in
            // onViewCreated; the list rebuilt right after this uses whatever value is already
            // held.
            scheduleViewModel.loadDetails(selectedDate);
        }
        // 刷新列表展示
        refreshScheduleList();
    }

    public final void refreshIfStale() {
        if(getActivity() == null) { return; }
        // 20 * 1000L is 20 seconds in milliseconds. A broadcast 5 s after the last refresh returns
        // here, while one at 25 s reloads.
        if(System.currentTimeMillis() - lastRefreshTime < 20 * 1000L) { return; }
        // The cache is cleared and the calendar redrawn before refreshToday stamps the time and
        // issues new loads.
        scheduleViewModel.clearCache();
        calendarView.g();
        calendarView.invalidate();
        refreshToday();
    }

    public final void refreshScheduleList() {
        // Cleared first, so every early return below leaves the list empty rather than showing the
        // previous day's rows.
        scheduleContainer.removeAllViews();
        if(getActivity() == null) { return; }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Reads the LiveData's current value directly, keyed by the formatted date. The list stays
        // empty until details for the selected day are present.
        Map<String, SchedulesDetailsData> detailMap = scheduleViewModel.detailsLiveData.getValue();
        if(detailMap == null) { return; }
        Calendar selectedCalendar = calendarView.getSelectedCalendar();
        if(selectedCalendar == null) { return; }
        String selectedDate = CalendarDateUtils.formatDate(selectedCalendar);
        SchedulesDetailsData data = detailMap.get(selectedDate);
        if(data == null) { return; }

        android.view.View scheduleView = null;
        // A null or empty detail list shows the single empty layout and nothing else.
        if(data.scheduleDetails == null || data.scheduleDetails.size() == DEFAULT_VALUE) {
            scheduleView = inflater.inflate(LayoutRes2.lib_home_view_schedule_empty, scheduleContainer, false);
            scheduleContainer.addView(scheduleView);
        }
        else {
            ArrayList<ScheduleItem> terminatedList = new ArrayList<>();
            ArrayList<ScheduleItem> unterminatedList = new ArrayList<>();
            for (ScheduleItem scheduleItem : data.scheduleDetails) {
                // State 1 or 2 goes to the unterminated group, drawn at full color after the
                // divider. Every other state, including 3, is dimmed and drawn first.
                if (scheduleItem.state == 1 || scheduleItem.state == 2) {
                    unterminatedList.add(scheduleItem);
                } else {
                    terminatedList.add(scheduleItem);
                }
            }
            if (terminatedList.size() > 0) {
                for (ScheduleItem terminated : terminatedList) {
                    ViewGroup parent = scheduleContainer;
                    scheduleView = createScheduleView(terminated, true, inflater, parent);
                    scheduleContainer.addView(scheduleView);
                }
            }
            // The divider appears only when both groups have rows. Two terminated items and one
            // unterminated give row, row, divider, row.
            if (terminatedList.size() > 0 && unterminatedList.size() > 0) {
                ViewGroup parent = scheduleContainer;
                scheduleView = inflater.inflate(LayoutRes2.lib_home_view_schedule_divider, parent, false);
                scheduleContainer.addView(scheduleView);
            }
            if (unterminatedList.size() > 0) {
                for (ScheduleItem unterminated : unterminatedList) {
                    ViewGroup parent = scheduleContainer;
                    scheduleView = createScheduleView(unterminated, false, inflater, parent);
                    scheduleContainer.addView(scheduleView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only rows made by createScheduleView use this listener, and each carries its
        // ScheduleItem as tag.
        ScheduleItem item = (ScheduleItem)v.getTag();
        if(item == null) { return; }
        if("LIVE".equals(item.type)) {
            NavigatorProvider.InstanceHolder.instance.getLiveNavigator().openLive(getActivity(), item.relationId);
        }
        else if ("MEETING".equals(item.type)){
            // Meeting states 1, 2 and 3 open the unstarted detail, join the meeting, and open the
            // finished detail. Any other state, like any unknown type, does nothing.
            switch (item.state) {
                case 1: {
                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openUnstartedMeetingDetail(getActivity(), item.relationId);
                } break;
                case 2: {
                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingById(getActivity(), item.relationId);
                } break;
                case 3: {
                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openFinishedMeetingDetail(getActivity(), item.relationId);
                } break;
            }
        }
        else if ("SURVEY".equals(item.type)){
            NavigatorProvider.InstanceHolder.instance.getLiveNavigator().openSurvey(getActivity(), item.relationId);
        }
    }

    /**
     * dimmed selects the lighter text color and, for live and survey tags, the faded tag styling.
     * The row is inflated without attaching; the caller adds it to the container.
     */
    public final View createScheduleView(ScheduleItem item, boolean dimmed, LayoutInflater inflater, ViewGroup parent) {
        View scheduleView;
        int resColor;
        scheduleView = inflater.inflate(LayoutRes2.lib_home_item_schedule, parent, false);
        TextView time = scheduleView.findViewById(IdRes2.time);
        time.setText(item.time);
        // Time and title use the same color choice, so a dimmed row is uniformly lighter.
        resColor = dimmed ? ColorRes2.color_99 : ColorRes2.color_33;
        time.setTextColor(ContextCompat.getColor(getActivity(), resColor));
        TextView content = scheduleView.findViewById(IdRes2.content);
        content.setText(item.title);
        resColor = dimmed ? ColorRes2.color_99 : ColorRes2.color_33;
        content.setTextColor(ContextCompat.getColor(getActivity(), resColor));
        TextView tagView = scheduleView.findViewById(IdRes2.white_list_tag);
        View typeView = scheduleView.findViewById(IdRes2.divider);
        if("LIVE".equals(item.type)) {
            int defaultValue = ColorRes2.midavex_common_red;
            typeView.setBackgroundResource(defaultValue);
            // 8 and 0 are View.GONE and View.VISIBLE, so the tag shows only for invited live
            // items.
            tagView.setVisibility(!item.isInvite ? 8 : 0);
            int resId = dimmed ? DrawableIds.lib_home_schedule_white_tag_expire : DrawableIds.lib_home_schedule_white_tag;
            tagView.setBackgroundResource(resId);
            // Opaque ARGB colors: dimmed tags take the lighter of the two reds.
            int textColor = dimmed ? 0xFFFEA9A9 : 0xFFFC5252;
            tagView.setTextColor(textColor);
            tagView.setText(StringRes2.home_schedule_live_white_list_tag);
        }
        else if ("MEETING".equals(item.type)){
            int resId = ColorRes2.lib_home_schedule_blue;
            typeView.setBackgroundResource(resId);
            tagView.setVisibility(View.GONE);
        }
        else if ("SURVEY".equals(item.type)){
            int resId = ColorRes2.lib_home_schedule_golden;
            typeView.setBackgroundResource(resId);
            tagView.setVisibility(View.VISIBLE);
            resId = DrawableIds.lib_home_schedule_research;
            tagView.setBackgroundResource(resId);
            tagView.setTextColor(0xFFFC9407);
            tagView.setText(StringRes2.home_schedule_live_research_tag);
            // Only the survey tag is faded by alpha, and only when dimmed.
            if(dimmed) {
                tagView.setAlpha(0.8f);
            }
        }
        // The tag and listener let onClick recover this row's item.
        scheduleView.setTag(item);
        scheduleView.setOnClickListener(this);
        return scheduleView;
    }
}
