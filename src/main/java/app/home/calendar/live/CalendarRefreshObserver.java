package app.home.calendar.live;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmetix.midavex.home.schedule.HomeScheduleCalendarFragment;

import app.live.nav.IdRes2;

public final class CalendarRefreshObserver implements Observer {
    public final HomeScheduleCalendarFragment fragment;

    public CalendarRefreshObserver(HomeScheduleCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        fragment.refreshSchedule();
        View view = fragment.getView();
        // The view is null before the fragment's view exists or after it is destroyed. In that
        // case, or when no refresh layout is found, only the spinner step is skipped, because the
        // schedule refresh has already run.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) (view == null ? null : view.findViewById(IdRes2.refresh_layout));
        if (layout != null) {
            layout.setRefreshing(false);
        }
    }
}
